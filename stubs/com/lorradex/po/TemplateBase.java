// Stand-in for the lorradex ad SDK's template engine (not in the tree): the base of the SDK's layout template sets.
package com.lorradex.po;

import com.lorradex.ws.TemplateContext;

public abstract class TemplateBase {
    /** The layout template (JSON text) of an ad; index picks the layout. */
    public abstract String getTemplate(TemplateContext context, int type, int index);
}
