// Stand-in for the vivo ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.vivo.mobilead.model;

public class VLocation {
}
