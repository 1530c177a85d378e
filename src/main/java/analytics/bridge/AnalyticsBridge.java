/*
 * Adapts AnalyticsApi calls onto an e0_2 delegate. Write methods wrap their arguments in a g0_2,
 * i0_2, k0_2 or m0_2 request, hand it to delegate.e and return nothing. Read methods create a
 * fresh P_2 and pass it inside an l0_2 whose last argument picks the query. They then read the P_2
 * back through Y and P_2.o0, typed as the expected result. queryList, queryMap and getIntValue
 * skip this exchange and return the delegate's own result directly.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import tracking.AnalyticsApi;

public final class AnalyticsBridge implements AnalyticsApi {
	public final e0_2 delegate;

	public AnalyticsBridge(e0_2 delegate) {
		this.delegate = delegate;
	}

	@Override
	public final long generateId() {
		e0_2 sdk = this.delegate;
		P_2 receiver = new P_2();
		// Selector 3 belongs to generateId; peekString, readText, readName and readLabel use 0, 1,
		// 2 and 4. Every read passes 500L to Y except peekString, which passes 50L.
		sdk.e(new l0_2(sdk, receiver, 3));
		Long result = (Long)P_2.o0(receiver.Y(500L), Long.class);
		long id;
		if (result == null) {
			// No answer in time: derive an id locally
			long nanoTime = System.nanoTime();
			long seed = nanoTime ^ System.currentTimeMillis();
			Random random = new Random(seed);
			// The fallback seeds a new Random with nanoTime XOR wall-clock millis and adds the
			// delegate's counter f after incrementing it. This changes state shared with the
			// delegate, and two fallbacks with equal seeds still differ by the counter; the long
			// sum wraps on overflow.
			id = random.nextLong() + ++sdk.f;
		} else {
			id = result.longValue();
		}
		return id;
	}

	@Override
	public final List queryList(String key, String subKey) {
		return this.delegate.c(key, subKey);
	}

	@Override
	public final Map queryMap(String key, String subKey, boolean include) {
		return this.delegate.d(key, subKey, include);
	}

	@Override
	public final String peekString() {
		e0_2 sdk = this.delegate;
		P_2 receiver = new P_2();
		sdk.e(new l0_2(sdk, receiver, 0));
		return (String)P_2.o0(receiver.Y(50L), String.class);
	}

	@Override
	public final String readLabel() {
		e0_2 sdk = this.delegate;
		P_2 receiver = new P_2();
		sdk.e(new l0_2(sdk, receiver, 4));
		return (String)P_2.o0(receiver.Y(500L), String.class);
	}

	@Override
	public final void applyBundle(Bundle bundle) {
		e0_2 sdk = this.delegate;
		sdk.e(new g0_2(sdk, bundle, 0));
	}

	@Override
	public final void sendBundle(String name, Bundle bundle, String key) {
		e0_2 sdk = this.delegate;
		sdk.e(new i0_2(sdk, name, key, bundle, 1));
	}

	@Override
	public final String readName() {
		e0_2 sdk = this.delegate;
		P_2 receiver = new P_2();
		sdk.e(new l0_2(sdk, receiver, 2));
		return (String)P_2.o0(receiver.Y(500L), String.class);
	}

	@Override
	public final void logBundle(String name, Bundle bundle, String key) {
		e0_2 sdk = this.delegate;
		sdk.e(new m0_2(sdk, name, key, bundle, true));
	}

	@Override
	public final String readText() {
		e0_2 sdk = this.delegate;
		P_2 receiver = new P_2();
		sdk.e(new l0_2(sdk, receiver, 1));
		return (String)P_2.o0(receiver.Y(500L), String.class);
	}

	@Override
	public final int getIntValue(String name) {
		return this.delegate.a(name);
	}

	@Override
	public final void sendName(String name) {
		e0_2 sdk = this.delegate;
		sdk.e(new k0_2(sdk, name, 1));
	}

	@Override
	public final void submitName(String name) {
		e0_2 sdk = this.delegate;
		sdk.e(new k0_2(sdk, name, 0));
	}
}
