/*
 * Runs one pass through the bank note plug-ins in the order the platform would: issue a note,
 * settle it with the register's default query, then request and read endorsement history with each
 * of the two packer and parser pairs. The context is set first, because the packers and parsers
 * read from it. The register and the query share the one NotePayableInfo inside the request. Their
 * parse calls write results into that object, so the prints after each parse show what that reply
 * did.
 */
package kd.ebg.note.banks.bocom.dc.example;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo.NoteInfoPacker;
import kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo.NoteInfoParser;
import kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo.ZLNoteInfoPacker;
import kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo.ZLNoteInfoParser;
import kd.ebg.note.banks.bocom.dc.service.news.payable.register.CodelessRegisterNotePayableImpl;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

/**
 * Does the gateway platform's part for each job: builds the input, calls the plug-in, prints the
 * request, and hands the plug-in a bank reply written here, since the bank can't be reached.
 */
public class PlatformExample {
    public static void main(String[] args) throws Exception {
        // Set before any pack or parse, because those calls read the bank version and charset from
        // the request context.
        EBContext.getContext().setBankVersionID("BOCOM_DC");
        EBContext.getContext().setCharset("UTF-8");

        NotePayableInfo note = new NotePayableInfo();
        // The query sends this id back to the bank as OrgnlReqNo.
        note.setBankDetailSeqId("REQ0001");
        note.setDraftType("AC01");
        note.setDueDate(LocalDate.of(2027, 6, 30));
        note.setPayeeBankName("中国工商银行上海分行");
        note.setPayeeAccName("乙公司");
        note.setAcceptorBankName("交通银行上海分行");
        // 1E+5 is 100000 with a negative scale; the register test checks that it is packed as
        // plain 100000.
        note.setAmount(new BigDecimal("1E+5"));
        BankNotePayableRequest request = new BankNotePayableRequest();
        request.setNotePayableInfoList(List.of(note));

        CodelessRegisterNotePayableImpl register = new CodelessRegisterNotePayableImpl();
        System.out.println("1. " + register.getBizDesc() + ": " + register.pack(request, ""));
        // The register test expects a 0000 reply with a FlwNo to leave the note SUBMITED with that
        // FlwNo as rspserialno, so this prints SUBMITED and F1.
        register.parse(request, reply("<body><FlwNo>F1</FlwNo></body>"));
        System.out.println("   -> " + note.getPaymentState() + ", flow number " + note.getRspserialno());

        // Built through its no-argument constructor, the same way the class named by
        // defaultQueryClass is built.
        IQueryNotePayable query = register.defaultQueryClass().getDeclaredConstructor().newInstance();
        System.out.println("2. " + query.pack(request, ""));
        // An empty body is enough: the query reads only the head, and 0000 turns the note SUCCESS.
        query.parse(request, reply("<body/>"));
        System.out.println("   -> " + note.getPaymentState());

        // NoteInfoParser maps BZ0101 to business code 02 and BZ0401 to 10, and numbers the two
        // records 1 and 2 in resv1.
        String records = "<body><tran>"
                + "<rcd><bankHisBizType>BZ0101</bankHisBizType><reqName>甲</reqName><rspName>乙</rspName><dt>20270101</dt></rcd>"
                + "<rcd><bankHisBizType>BZ0401</bankHisBizType><reqName>乙</reqName><rspName>丙</rspName><dt>20270215</dt></rcd>"
                + "</tran></body>";
        // The last two arguments are the sub-note range start and end; the tests show that an
        // empty end is refused.
        System.out.println("3. " + new NoteInfoPacker().packNoteInfoRequest("BILL1", "ACC1", "1", "100"));
        new NoteInfoParser().parseNoteInfoResponse(reply(records)).forEach(r -> System.out.println("   -> " + r));
        System.out.println("4. " + new ZLNoteInfoPacker().packNoteInfoRequest("BILL1", "ACC1", "1", "100"));
        // The tests hold both parsers to the same results for these records.
        new ZLNoteInfoParser().parseNoteInfoResponse(reply(records)).forEach(r -> System.out.println("   -> " + r));
    }

    /**
     * Every reply here has a 0000 head, so only the success paths run.
     */
    private static String reply(String body) {
        return "<ap><head><ans_code>0000</ans_code><ans_info>交易成功</ans_info></head>" + body + "</ap>";
    }
}
