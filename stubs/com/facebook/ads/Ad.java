// Stand-in for the Facebook audience SDK's ad type, which can't be had here.
package com.facebook.ads;

public interface Ad {
}
