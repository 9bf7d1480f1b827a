/*
 * Exercises the codeless register: batch size 1, how pack maps the first note onto body fields,
 * and how parse spreads the reply over every note. Each request carries a filled note and a blank
 * one. The blank note shows that only element 0 is packed and gets the FlwNo, while state and code
 * reach both. The same-bank test varies the payee and acceptor bank names and the draft type to
 * pin down which fields are emptied. The last test round-trips the default query class.
 */
package kd.ebg.note.banks.bocom.dc.service.news.payable.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class CodelessRegisterNotePayableImplTest {
    private final CodelessRegisterNotePayableImpl register = new CodelessRegisterNotePayableImpl();

    /**
     * Sets the bank version in the shared context on every call, before any pack runs.
     */
    private static BankNotePayableRequest request(String draftType, String payeeBank, String acceptorBank) {
        EBContext.getContext().setBankVersionID("BOCOM_DC");
        NotePayableInfo note = new NotePayableInfo();
        note.setBankDetailSeqId("REQ1");
        note.setDraftType(draftType);
        note.setDueDate(LocalDate.of(2027, 3, 5));
        note.setPayeeBankName(payeeBank);
        note.setPayeeAccName("乙公司");
        note.setAcceptorBankName(acceptorBank);
        note.setAcceptorAccNo("ACC9");
        note.setAcceptorAccName("丙公司");
        note.setAmount(new BigDecimal("1E+5"));
        BankNotePayableRequest request = new BankNotePayableRequest();
        // The second, blank note shows which results reach every note and which reach only note 0.
        request.setNotePayableInfoList(List.of(note, new NotePayableInfo()));
        return request;
    }

    /**
     * pack omits the XML declaration, so its output parses directly; the body is what the checks
     * read.
     */
    private static Element body(String xml) {
        return JDomUtils.string2Root(xml, "UTF-8").getChild("body");
    }

    private static String reply(String code, String body) {
        return "<ap><head><ans_code>" + code + "</ans_code><ans_info>信息</ans_info></head>" + body + "</ap>";
    }

    @Test
    void issuesOneNoteAndReadsTheReply() {
        // One note per request, matching the query, which packs only element 0.
        assertEquals(1, register.getBatchSize());
        // A null payee bank and an acceptor bank of another name; here both bank flags come out 1
        // and the payee name is kept.
        BankNotePayableRequest request = request("AC02", null, "中国银行");
        Element body = body(register.pack(request, ""));
        // Worked date: 2027-03-05 is packed as 20270305.
        assertEquals("20270305", body.getChildText("DueDt"));
        assertEquals("1", body.getChildText("PyeeBankFlg"));
        assertEquals("乙公司", body.getChildText("PyeeNm"));
        assertEquals("1", body.getChildText("AccptrBankFlg"));
        // The scale -5 amount 1E+5 must come out as 100000, with no exponent.
        assertEquals("100000", body.getChildText("IsseAmt"));

        List<NotePayableInfo> notes = register.parse(request, reply("0000", "<body><FlwNo>F9</FlwNo></body>"));
        assertEquals(PaymentState.SUBMITED, notes.get(1).getPaymentState());
        // Only note 0 gets the flow number; the blank note keeps null.
        assertEquals("F9", notes.get(0).getRspserialno());
        assertNull(notes.get(1).getRspserialno());

        notes = register.parse(request, reply("E001", ""));
        // A non-0000 reply leaves the note UNKNOWN rather than FAIL, and the bank code still
        // reaches both notes.
        assertEquals(PaymentState.UNKNOWN, notes.get(0).getPaymentState());
        assertEquals("E001", notes.get(1).getBankResponseCode());
    }

    @Test
    void sameBankEmptiesPayeeAndOnlyAc01EmptiesAcceptor() {
        // Same-named payee and acceptor banks with AC01: both flags are 0, and the payee name and
        // acceptor fields are emptied even though ACC9 and a name were set.
        Element body = body(register.pack(request("AC01", "交通银行上海分行", "交通银行北京分行"), ""));
        assertEquals("0", body.getChildText("PyeeBankFlg"));
        assertEquals("", body.getChildText("PyeeNm"));
        assertEquals("0", body.getChildText("AccptrBankFlg"));
        // getChildText gives "" for an element that is present but empty, and null for a missing
        // one, so this proves the element is sent empty.
        assertEquals("", body.getChildText("AccptrAcctId"));
        assertEquals("", body.getChildText("AccptrNm"));

        // The same banks with AC02 keep the acceptor account and name, so emptying the acceptor is
        // tied to AC01.
        body = body(register.pack(request("AC02", "交通银行上海分行", "交通银行北京分行"), ""));
        assertEquals("ACC9", body.getChildText("AccptrAcctId"));
        assertEquals("丙公司", body.getChildText("AccptrNm"));
    }

    @Test
    void defaultQueryClassSettlesTheIssuedNote() throws Exception {
        IQueryNotePayable query = register.defaultQueryClass().getDeclaredConstructor().newInstance();
        BankNotePayableRequest request = request("AC01", null, null);
        // OrgnlReqNo is the bankDetailSeqId of note 0.
        assertEquals("REQ1", body(query.pack(request, "")).getChildText("OrgnlReqNo"));
        assertEquals(PaymentState.SUCCESS, query.parse(request, reply("0000", "<body/>")).get(1).getPaymentState());
        // The query turns an error code into FAIL, where the register gave UNKNOWN.
        assertEquals(PaymentState.FAIL, query.parse(request, reply("E002", "")).get(0).getPaymentState());
    }
}
