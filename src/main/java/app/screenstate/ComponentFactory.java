/*
 * Builds one object per call to c(), chosen by the kind fixed at construction: kinds 0 and 1 wrap
 * the Context that the provider, cast to Fh, returns from b(), and any other kind builds a
 * ConfiguredTask from Of.a and the provider's a() after a cast to lf. If the provider's type does
 * not fit the kind, the cast throws ClassCastException.
 */
package app.screenstate;

import android.content.Context;

import app.task.ConfiguredTask;

import appcontext.ContextModule;

import com.google.android.gms.internal.ads.ED;
import com.google.android.gms.internal.ads.Fh;
import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.Of;
import com.google.android.gms.internal.ads.YM;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.r_2;

public final class ComponentFactory implements YM {
    public final YM provider;
    public final int kind;
    
    public ComponentFactory(YM provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
    
    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                Fh component = (Fh) provider;
                Context ctx = component.b();
                return new ContextComponent(ctx);
            }
                
            case 1: {
                Fh component = (Fh) provider;
                Context ctx = component.b();
                return new ContextModule(ctx);
            }
                
            // Negative kinds and every value above 1 land here.
            default: {
                Nf ex = Of.a;
                ED.h(ex);
                lf module = (lf) provider;
                r_2 config = module.a();
                return new ConfiguredTask(ex, config);
            }
        }
    }
}
