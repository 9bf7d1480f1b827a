// Stand-in for the gateway platform's class.
package kd.ebg.egf.common.utils.xml;

import java.io.StringReader;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element addChild(Element parent, String name) {
        return addChild(parent, name, null);
    }

    public static Element addChild(Element parent, String name, String text) {
        Element child = new Element(name);
        if (text != null) {
            child.setText(text);
        }
        parent.addContent(child);
        return child;
    }

    public static String root2StringWithoutXMLDeclaration(Element root, String encoding) {
        Format format = Format.getRawFormat().setEncoding(encoding).setOmitDeclaration(true);
        return new XMLOutputter(format).outputString(root);
    }

    public static Element string2Root(String xml, String encoding) {
        try {
            return new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
