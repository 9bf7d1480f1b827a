/*
 * Builds the follow-up request for an issued note and reads the bank's answer. pack puts only the
 * first note's bankDetailSeqId into the body as OrgnlReqNo, under a head with a fixed transaction
 * code and an empty req_no. parse ignores the body and sets the state, bank code and message from
 * the head alone, handing the whole list to setPaymentState. pack and parse are therefore meant to
 * get the same request.
 */
package kd.ebg.note.banks.bocom.dc.service.news.payable.register;

import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_NotePacker;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_Parser;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;

/**
 * Settles a note that 420201 left SUBMITED or UNKNOWN by asking for the result of its request.
 * The transaction code 420202 is assumed: no file names it.
 */
public class CodelessQueryRegisterNotePayableImpl implements IQueryNotePayable {
    public String pack(BankNotePayableRequest request, String pageTag) {
        // Only element 0 is queried, as the register only sends element 0.
        NotePayableInfo paymentInfo = request.getNotePayableInfoList().get(0);
        // The head's req_no is left empty; the number being asked about goes in the body instead.
        Element root = BOCOM_DC_NotePacker.packRootForNote("420202", "");
        Element body = JDomUtils.addChild(root, "body");
        // The req_no that 420201 sent.
        JDomUtils.addChild(body, "OrgnlReqNo", paymentInfo.getBankDetailSeqId());
        // Written in the context charset, the same charset parse reads with.
        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2StringWithoutXMLDeclaration(root, encoding);
    }

    /**
     * No reply leaves the note open here: 0000 gives SUCCESS, and any other code gives FAIL,
     * including a null code from an absent ans_code.
     */
    public List<NotePayableInfo> parse(BankNotePayableRequest request, String responseStr) {
        List<NotePayableInfo> notePayableInfos = request.getNotePayableInfoList();
        String encoding = RequestContextUtils.getCharset();
        Element ap = JDomUtils.string2Root(responseStr, encoding);
        BankResponse rsp = BOCOM_DC_Parser.parseRoot(ap);
        PaymentState state = "0000".equals(rsp.getResponseCode()) ? PaymentState.SUCCESS : PaymentState.FAIL;
        EBGNotePayableUtils.setPaymentState(notePayableInfos, state, rsp.getResponseCode(), rsp.getResponseMessage());
        // The request's own list is returned after being updated in place.
        return notePayableInfos;
    }
}
