// Stand-in for the AdMob SDK's rewarded ad under its short name: no ad service is reached. A load
// answers later on the main looper, with an ad for a non-empty unit id, else a load error; showing
// it shows a full-screen placeholder that names the unit.
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class a_2 {
    private final String unitId;
    private l callback;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    public static void a(Context context, final String unitId, f request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    loadCallback.a(new m("No ad unit id"));
                } else {
                    loadCallback.b(new a_2(unitId));
                }
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(unitId).setPositiveButton("Close", null).create();
        if (callback != null) {
            dialog.setOnShowListener(d -> callback.e());
            dialog.setOnDismissListener(d -> callback.b());
        }
        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
    }
}
