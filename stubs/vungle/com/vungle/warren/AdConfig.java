// Stand-in for the Vungle SDK: a plain in-memory replacement, no network or real UI.
package com.vungle.warren;

public class AdConfig {
}
