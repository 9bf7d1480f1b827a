/*
 * Overrides the parent packer to build the same range query under transaction code ZL421103,
 * adding an isNeedRoadEnd element fixed to "N".
 */
package kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.bocom.dc.service.note.util.BOCOM_DC_NotePacker;

import org.jdom2.Element;

public class ZLNoteInfoPacker extends NoteInfoPacker {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(ZLNoteInfoPacker.class);

    @Override
    public String packNoteInfoRequest(String billNo, String accno, String startNo, String endNo) {
        Element root = BOCOM_DC_NotePacker.packRootForNote("ZL421103", "");
        Element body = JDomUtils.addChild(root, "body");
        JDomUtils.addChild(body, "QryAcct", accno);
        JDomUtils.addChild(body, "IdNb", billNo);
        JDomUtils.addChild(body, "NoteFlag", "1");
        JDomUtils.addChild(body, "NoteStart", startNo);
        JDomUtils.addChild(body, "NoteEnd", endNo);
        // The extra element that the parent request does not carry.
        JDomUtils.addChild(body, "isNeedRoadEnd", "N");
        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2StringWithoutXMLDeclaration(root, encoding);
    }
}
