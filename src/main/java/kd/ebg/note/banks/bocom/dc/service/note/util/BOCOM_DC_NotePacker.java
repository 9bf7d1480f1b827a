package kd.ebg.note.banks.bocom.dc.service.note.util;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BOCOM_DC_NotePacker {
    /**
     * Builds the request root ap with a head that holds the transaction code and the request
     * number as given. Callers add the body.
     */
    public static Element packRootForNote(String trCode, String reqNo) {
        Element root = new Element("ap");
        Element head = JDomUtils.addChild(root, "head");
        JDomUtils.addChild(head, "tr_code", trCode);
        JDomUtils.addChild(head, "req_no", reqNo);
        return root;
    }
}
