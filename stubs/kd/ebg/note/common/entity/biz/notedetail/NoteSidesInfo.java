// Stand-in for the gateway platform's class.
package kd.ebg.note.common.entity.biz.notedetail;

import lombok.Data;

@Data
public class NoteSidesInfo {
    private String businessCode;
    private String initiatorName;
    private String initiatorAcNo;
    private String opponentName;
    private String opponentAcNo;
    private String signDate;
    private String resv1;
}
