/*
 * Submits a note-issuance request under code 420201, one note per call, with no bank interval and
 * with follow-up status queries handled by CodelessQueryRegisterNotePayableImpl. pack builds the
 * XML body from the first NotePayableInfo and decides payee and acceptor same-bank flags through
 * SameBankUtil; these flags decide which party fields are blanked. parse marks the notes SUBMITED
 * on response code "0000" and stores the returned FlwNo on the first note; any other code marks
 * them UNKNOWN. match accepts every note.
 */
package kd.ebg.note.banks.bocom.dc.service.news.payable.register;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_NotePacker;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_Parser;
import kd.ebg.note.business.SameBankUtil;
import kd.ebg.note.business.notePayable.atomic.AbstractNotePayableImpl;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;

public class CodelessRegisterNotePayableImpl extends AbstractNotePayableImpl {
    private final EBGLogger logger = EBGLogger.getInstance().getLogger(CodelessRegisterNotePayableImpl.class);

    public long getBankInterval() {
        return 0L;
    }

    /**
     * A batch size of 1 is what lets pack and parse look only at index 0 of the list.
     */
    public int getBatchSize() {
        return 1;
    }

    public Class<? extends IQueryNotePayable> defaultQueryClass() {
        return CodelessQueryRegisterNotePayableImpl.class;
    }

    public String getDeveloper() {
        return "";
    }

    public String getBizCode() {
        return "420201";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("出票处理-票据签发(420201)", "CodelessRegisterNotePayableImpl_0", "ebg-note-banks-bocom-dc", new Object[0]);
    }

    @Override
    public boolean match(NotePayableInfo notePayableInfo) {
        return true;
    }

    public String pack(BankNotePayableRequest request, String pageTag) {
        List<NotePayableInfo> notePayableInfos = request.getNotePayableInfoList();
        NotePayableInfo paymentInfo = notePayableInfos.get(0);
        // The note's bank detail sequence id is passed to the root packer together with the
        // transaction code.
        Element root = BOCOM_DC_NotePacker.packRootForNote("420201", paymentInfo.getBankDetailSeqId());
        Element body = JDomUtils.addChild(root, "body");
        JDomUtils.addChild(body, "DrwrAcctId", paymentInfo.getDrawerAccNo());
        JDomUtils.addChild(body, "Tp", paymentInfo.getDraftType());
        JDomUtils.addChild(body, "Ccy", paymentInfo.getCurrency());

        // The due date is written as eight digits, year, month and day, with no separators.
        JDomUtils.addChild(body, "DueDt", paymentInfo.getDueDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(body, "BanEndrsmtMk", paymentInfo.getTransferFlag());
        boolean isSameBank = false;
        // The payee counts as same-bank only when its bank name is non-null and SameBankUtil
        // returns "1" for the current bank version; a null bank name is always treated as another
        // bank.
        if (paymentInfo.getPayeeBankName() != null && SameBankUtil.isSameBank(EBContext.getContext().getBankVersionID(), paymentInfo.getPayeeBankName()).equals("1")) {
            isSameBank = true;
        }

        // The flag is inverted relative to the check: same bank sends "0", another bank sends "1".
        JDomUtils.addChild(body, "PyeeBankFlg", isSameBank ? "0" : "1");
        JDomUtils.addChild(body, "PyeeAcctId", paymentInfo.getPayeeAccNo());
        // For a same-bank payee, name and account-servicer fields are sent empty; otherwise the
        // payee name and CNAPS code are sent.
        if (isSameBank) {
            JDomUtils.addChild(body, "PyeeNm", "");
            JDomUtils.addChild(body, "PyeeAcctSvcr", "");
        } else {
            JDomUtils.addChild(body, "PyeeNm", paymentInfo.getPayeeAccName());
            JDomUtils.addChild(body, "PyeeAcctSvcr", paymentInfo.getPayeeBankCnaps());
        }

        // The credit-rating fields are always sent empty.
        JDomUtils.addChild(body, "DrwrCdtRatgs", "");
        JDomUtils.addChild(body, "CdtRatgAgcy", "");
        JDomUtils.addChild(body, "CdtRatgDueDt", "");
        boolean isAcceptSameBank = false;
        if (paymentInfo.getAcceptorBankName() != null && SameBankUtil.isSameBank(EBContext.getContext().getBankVersionID(), paymentInfo.getAcceptorBankName()).equals("1")) {
            isAcceptSameBank = true;
        }

        JDomUtils.addChild(body, "AccptrBankFlg", isAcceptSameBank ? "0" : "1");
        // The acceptor account is blanked only when the draft type is AC01 and the acceptor is
        // same-bank. For example, AC01 with an acceptor at another bank still sends the acceptor
        // account.
        if ("AC01".equals(paymentInfo.getDraftType()) && isAcceptSameBank) {
            JDomUtils.addChild(body, "AccptrAcctId", "");
        } else {
            JDomUtils.addChild(body, "AccptrAcctId", paymentInfo.getAcceptorAccNo());
        }

        // Same condition as for the account: the acceptor name and CNAPS code are dropped only for
        // an AC01 same-bank acceptor.
        if (isAcceptSameBank && "AC01".equals(paymentInfo.getDraftType())) {
            JDomUtils.addChild(body, "AccptrNm", "");
            JDomUtils.addChild(body, "AccptrAcctSvcr", "");
        } else {
            JDomUtils.addChild(body, "AccptrNm", paymentInfo.getAcceptorAccName());
            JDomUtils.addChild(body, "AccptrAcctSvcr", paymentInfo.getAcceptorBankCnaps());
        }

        JDomUtils.addChild(body, "RmrkByPropsr", paymentInfo.getExplanation());
        JDomUtils.addChild(body, "NoteFlag", "1");
        // toPlainString keeps the amount free of exponent notation; a BigDecimal of 1E+3 is sent
        // as "1000".
        JDomUtils.addChild(body, "IsseAmt", paymentInfo.getAmount().toPlainString());
        JDomUtils.addChild(body, "SplitFlag", paymentInfo.getGrdBag());
        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2StringWithoutXMLDeclaration(root, encoding);
    }

    public List<NotePayableInfo> parse(BankNotePayableRequest request, String responseStr) {
        List<NotePayableInfo> notePayableInfos = request.getNotePayableInfoList();
        String encoding = RequestContextUtils.getCharset();
        Element ap = JDomUtils.string2Root(responseStr, encoding);
        BankResponse rsp = BOCOM_DC_Parser.parseRoot(ap);
        if ("0000".equals(rsp.getResponseCode())) {
            // Success sets SUBMITED, not a final state, with the bank's code and message recorded
            // on every note in the list.
            EBGNotePayableUtils.setPaymentState(notePayableInfos, PaymentState.SUBMITED, rsp.getResponseCode(), rsp.getResponseMessage());
            Element body = ap.getChild("body");
            Element head = ap.getChild("head");
            String flwNo = body.getChildTextTrim("FlwNo");
            this.logger.info("返回的网银流水号为：{}", flwNo);
            // The bank serial number is stored only on the first note, which matches the batch
            // size of 1.
            notePayableInfos.get(0).setRspserialno(flwNo);
            // The head req_no is only logged and is not stored on any note.
            String reqNo = head.getChildTextTrim("req_no");
            this.logger.info("企业凭证号为：{}", reqNo);
            return notePayableInfos;
        } else {
            // Any non-"0000" code, including failures, marks the notes UNKNOWN rather than failed,
            // carrying the bank's code and message.
            EBGNotePayableUtils.setPaymentState(notePayableInfos, PaymentState.UNKNOWN, rsp.getResponseCode(), rsp.getResponseMessage());
            return notePayableInfos;
        }
    }
}
