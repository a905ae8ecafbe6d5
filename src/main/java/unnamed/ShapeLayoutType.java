/*
 * An XMLBeans type whose SchemaType is resolved once, when the interface is initialized, from a
 * schema-system name and a type handle.
 */
package unnamed;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface ShapeLayoutType extends XmlObject {
    SchemaType type = (SchemaType) CommonUtils2.resolveSchemaHandle(
            ShapeLayoutType.class,
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707",
            "ctshapelayoutbda4type"
    );
}
