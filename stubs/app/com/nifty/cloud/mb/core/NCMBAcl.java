// Stand-in for the mobile backend SDK's NCMBAcl (see NCMB.java). The app only passes an empty one; the stand-in
// server keeps no access rules.
package com.nifty.cloud.mb.core;

public class NCMBAcl {
}
