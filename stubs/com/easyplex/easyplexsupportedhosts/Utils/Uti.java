// Stand-in for the hosts-resolver library's Uti (not served): a resolved host value.
package com.easyplex.easyplexsupportedhosts.Utils;

public class Uti {
}
