// Stand-in for the lorradex ad SDK's template engine (not in the tree): the base of the SDK's layout template sets.
package com.lorradex.ws;

/** What the engine hands a template set when it asks for a layout. */
public class TemplateContext {
}
