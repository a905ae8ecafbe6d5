/*
 * Declares an XmlBeans type whose SchemaType is resolved once, when the interface is initialized,
 * through SchemaLookup.resolveType.
 */
package unnamed;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface CtGroupType extends XmlObject {
    public static final SchemaType SCHEMA_TYPE = (SchemaType) SchemaLookup.resolveType(CtGroupType.class,
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707", "ctgroup2b13type");
}
