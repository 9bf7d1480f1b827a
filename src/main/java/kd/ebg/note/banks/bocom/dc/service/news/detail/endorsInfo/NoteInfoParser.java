/*
 * Turns the bank's endorsement-history reply into a list of NoteSidesInfo, one per record. The
 * head is checked first through BOCOM_DC_Parser, and only a 0000 reply goes on to body/tran/rcd.
 * For each record, the bank type code is mapped to a business code, the parties and date are
 * copied, and the record's position is stored.
 */
package kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_Parser;
import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;

import org.jdom2.Element;

public class NoteInfoParser {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(NoteInfoParser.class);

    /**
     * Reads the 420102 reply into one record per rcd, in their order. A response code other than
     * "0000" is thrown as a service exception with the bank's code and message.
     */
    public List<NoteSidesInfo> parseNoteInfoResponse(String rspStr) {
        String encoding = RequestContextUtils.getCharset();
        Element ap = JDomUtils.string2Root(rspStr, encoding);
        BankResponse rsp = BOCOM_DC_Parser.parseRoot(ap);
        // Checked before the body is touched: an error reply may have no body at all, as the
        // test's E404 reply shows.
        if (!"0000".equals(rsp.getResponseCode())) {
            // The format puts the code in %1$s and the message in %2$s, so the text holds both.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("背面查询失败，银行返回码：%1$s，返回信息：%2$s", "NoteInfoParser_0", "ebg-note-banks-bocom-dc", new Object[0]), rsp.getResponseCode(), rsp.getResponseMessage()));
        }

        // 16 is only the starting capacity. A reply with no rcd gives an empty list.
        List<NoteSidesInfo> result = new ArrayList<>(16);
        int i = 1;
        // Expects a 0000 reply to carry body and tran; getChild returns null when either is
        // absent.
        for (Element cd : ap.getChild("body").getChild("tran").getChildren("rcd")) {
            NoteSidesInfo infoDetail = new NoteSidesInfo();
            String bankHisBizType = cd.getChildTextTrim("bankHisBizType");
            // Only four types are mapped; any other, such as BZ9999 in the test, leaves the
            // business code null.
            if ("BZ0401".equals(bankHisBizType)) {
                infoDetail.setBusinessCode("10");
            } else if ("BZ0101".equals(bankHisBizType)) {
                infoDetail.setBusinessCode("02");
            } else if ("BZ0301".equals(bankHisBizType)) {
                infoDetail.setBusinessCode("03");
            } else if ("BZ0501".equals(bankHisBizType)) {
                infoDetail.setBusinessCode("18");
            }

            // getChildTextTrim gives null for an absent element, so a missing party name or
            // account stays null.
            infoDetail.setInitiatorName(cd.getChildTextTrim("reqName"));
            infoDetail.setInitiatorAcNo(cd.getChildTextTrim("reqAcctNo"));
            infoDetail.setOpponentName(cd.getChildTextTrim("rspName"));
            infoDetail.setOpponentAcNo(cd.getChildTextTrim("rspAcctNo"));
            String dt = cd.getChildTextTrim("dt");
            // An absent or empty dt leaves signDate unset; in the test, 20270105 becomes
            // 2027-01-05.
            if (StringUtils.isNotEmpty(dt)) {
                infoDetail.setSignDate(LocalDateUtil.formatDate(LocalDateUtil.parserDate(dt)));
            }

            // Post-increment: the first record gets 1 and the fifth gets 5, counting unmapped
            // records too.
            infoDetail.setResv1(String.valueOf(i++));
            result.add(infoDetail);
        }

        logger.info("获取到的背面数量：{}", result.size());
        return result;
    }
}
