/*
 * Builds the XML request string for the bank's sub-note range query under transaction code 420102,
 * from a bill number, a query account and a start/end range. Both range bounds must be present;
 * otherwise it throws a service exception instead of building a request.
 */
package kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_NotePacker;

import org.jdom2.Element;

public class NoteInfoPacker {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(NoteInfoPacker.class);

    public String packNoteInfoRequest(String billNo, String accno, String startNo, String endNo) {
        // Both bounds must be non-empty. If either is missing, no XML is built and the else branch
        // throws.
        if (!StringUtils.isEmpty(startNo) && !StringUtils.isEmpty(endNo)) {
            Element root = BOCOM_DC_NotePacker.packRootForNote("420102", "");
            Element body = JDomUtils.addChild(root, "body");
            JDomUtils.addChild(body, "QryAcct", accno);
            JDomUtils.addChild(body, "IdNb", billNo);
            // NoteFlag is always "1" for this query.
            JDomUtils.addChild(body, "NoteFlag", "1");
            JDomUtils.addChild(body, "NoteStart", startNo);
            JDomUtils.addChild(body, "NoteEnd", endNo);
            String encoding = RequestContextUtils.getCharset();
            // The XML is serialized without a declaration, using the charset of the current
            // request context.
            return JDomUtils.root2StringWithoutXMLDeclaration(root, encoding);
        } else {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("子票区间号未上送", "NoteInfoPacker_0", "ebg-note-banks-bocom-dc", new Object[0]));
        }
    }
}
