/*
 * XmlBeans object for a shape element with an id and a path; SCHEMA_TYPE is resolved once when the
 * interface initializes.
 */
package unnamed;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface CTShape extends XmlObject{

    public static final SchemaType SCHEMA_TYPE = (SchemaType) CommonUtils2.resolveSchemaHandle(CTShape.class,"schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707","ctshape5cb5type");

    int getShapeId();

    ShapePath getPath();
}
