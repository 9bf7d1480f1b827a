/*
 * Turns the XML response of the sub-note query into a list of NoteSidesInfo, one entry per rcd
 * element under body/tran. Any response code other than "0000" yields an empty list after a log
 * line. Each record maps the bank's history business type to a business code, copies requester and
 * responder names and accounts into initiator and opponent fields, reformats the date, and stores
 * the record's 1-based position in resv1.
 */
package kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_Parser;
import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;

import org.jdom2.Element;

public class ZLNoteInfoParser extends NoteInfoParser {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(ZLNoteInfoParser.class);

    @Override
    public List<NoteSidesInfo> parseNoteInfoResponse(String rspStr) {
        // The list is returned even when empty, so callers get a list rather than null on a failed
        // query.
        List<NoteSidesInfo> result = new ArrayList<>(16);
        String encoding = RequestContextUtils.getCharset();
        Element ap = JDomUtils.string2Root(rspStr, encoding);
        BankResponse rsp = BOCOM_DC_Parser.parseRoot(ap);
        // Only "0000" counts as success. Every other code short-circuits to the empty list.
        if (!rsp.getResponseCode().equals("0000")) {
            logger.info("背面查询出现异常，返回空数组");
            return result;
        } else {
            Element body = ap.getChild("body");
            Element tran = body.getChild("tran");
            List<Element> rcd = tran.getChildren("rcd");
            // The counter starts at 1 and advances in the loop update, so the first rcd gets "1"
            // and the third gets "3".
            int i = 1;

            for(Iterator<Element> iterator = rcd.iterator(); iterator.hasNext(); ++i) {
                Element cd = iterator.next();
                NoteSidesInfo infoDetail = new NoteSidesInfo();
                String bankHisBizType = cd.getChildTextTrim("bankHisBizType");
                // Only four types are mapped: BZ0401 to 10, BZ0101 to 02, BZ0301 to 03 and BZ0501
                // to 18. Any other or missing type leaves the business code unset, but the record
                // is still added.
                if ("BZ0401".equals(bankHisBizType)) {
                    infoDetail.setBusinessCode("10");
                } else if ("BZ0101".equals(bankHisBizType)) {
                    infoDetail.setBusinessCode("02");
                } else if ("BZ0301".equals(bankHisBizType)) {
                    infoDetail.setBusinessCode("03");
                } else if ("BZ0501".equals(bankHisBizType)) {
                    infoDetail.setBusinessCode("18");
                }

                String reqName = cd.getChildTextTrim("reqName");
                String reqAcctNo = cd.getChildTextTrim("reqAcctNo");
                infoDetail.setInitiatorName(reqName);
                infoDetail.setInitiatorAcNo(reqAcctNo);
                String rspName = cd.getChildTextTrim("rspName");
                String rspAcctNo = cd.getChildTextTrim("rspAcctNo");
                infoDetail.setOpponentName(rspName);
                infoDetail.setOpponentAcNo(rspAcctNo);
                String dt = cd.getChildTextTrim("dt");
                // The sign date is set only when dt has text. It is parsed and then re-formatted
                // by LocalDateUtil, so its output format follows that utility.
                if (StringUtils.isNotEmpty(dt)) {
                    LocalDate date = LocalDateUtil.parserDate(dt);
                    infoDetail.setSignDate(LocalDateUtil.formatDate(date));
                }

                // The record's position in the response, as text, is kept as its sequence number.
                infoDetail.setResv1(i + "");
                result.add(infoDetail);
            }

            this.logger.info("获取到的背面数量：" + result.size());
            return result;
        }
    }
}
