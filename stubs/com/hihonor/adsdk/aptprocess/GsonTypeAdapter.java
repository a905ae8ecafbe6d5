// Stand-in for the Honor ad SDK's annotation (not served): GsonTypeAdapter marks a bean for which the
// SDK's annotation processor writes a Gson TypeAdapter at build time. It takes no adapter class (so it
// is not Gson's @JsonAdapter); without that processor Gson maps the marked beans by reflection.
package com.hihonor.adsdk.aptprocess;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GsonTypeAdapter {
}
