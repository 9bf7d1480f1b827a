// Stand-in for the gateway platform's class.
package kd.ebg.note.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;

import kd.ebg.note.common.entity.biz.status.PaymentState;
import lombok.Data;

@Data
public class NotePayableInfo {
    private String bankDetailSeqId;
    private String drawerAccNo;
    private String draftType;
    private String currency;
    private LocalDate dueDate;
    private String transferFlag;
    private String payeeBankName;
    private String payeeAccNo;
    private String payeeAccName;
    private String payeeBankCnaps;
    private String acceptorBankName;
    private String acceptorAccNo;
    private String acceptorAccName;
    private String acceptorBankCnaps;
    private String explanation;
    private BigDecimal amount;
    private String grdBag;
    private String rspserialno;
    private PaymentState paymentState;
    private String bankResponseCode;
    private String bankResponseMessage;
}
