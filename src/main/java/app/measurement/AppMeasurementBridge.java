package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.measurement.internal.a5_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards every call to the wrapped service. Writes return without waiting; getters hand a task
 * an object and then wait on that object for a value, with a limit.
 */
public final class AppMeasurementBridge implements a5_2
{
  public final e2_2 service;

  public AppMeasurementBridge(e2_2 paramService)
  {
    service = paramService;
  }

  @Override
  public final long a()
  {
    q0_2 localReceiver = new q0_2();
    service.b(new n1(service, localReceiver));
    Long localValue = (Long) q0_2.F0(localReceiver.v(500L), Long.class);
    if (localValue != null) {
      return localValue;
    }
    // no reply in time: fall back to a locally generated random value
    long seed = System.nanoTime() ^ System.currentTimeMillis();
    // Incrementing the shared counter f before adding means two fallbacks with the same seed still
    // return different values.
    return new Random(seed).nextLong() + ++service.f;
  }

  /**
   * b, c and zza call the service directly instead of handing it a task.
   */
  @Override
  public final List b(String paramString1, String paramString2)
  {
    return service.e(paramString1, paramString2);
  }

  @Override
  public final Map c(String paramString1, String paramString2, boolean paramBoolean)
  {
    return service.f(paramString1, paramString2, paramBoolean);
  }

  @Override
  public final void d(Bundle paramBundle)
  {
    // Returns without waiting on any result, unlike the getters.
    service.b(new e1_2(service, paramBundle));
  }

  @Override
  public final String e()
  {
    q0_2 localReceiver = new q0_2();
    service.b(new m1_2(service, localReceiver));
    // This getter waits 50, a tenth of the 500 the other getters allow.
    return localReceiver.x(50L);
  }

  @Override
  public final String f()
  {
    q0_2 localReceiver = new q0_2();
    service.b(new p1_2(service, localReceiver));
    return localReceiver.x(500L);
  }

  @Override
  public final void g(String paramString1, String paramString2, Bundle paramBundle)
  {
    service.b(new v1_2(service, paramString1, paramString2, paramBundle));
  }

  @Override
  public final void h(String paramString)
  {
    service.b(new j1_2(service, paramString));
  }

  @Override
  public final void i(String paramString1, String paramString2, Bundle paramBundle)
  {
    service.b(new f1_2(service, paramString1, paramString2, paramBundle));
  }

  @Override
  public final void j(String paramString)
  {
    service.b(new k1(service, paramString));
  }

  @Override
  public final String k()
  {
    q0_2 localReceiver = new q0_2();
    service.b(new l1_2(service, localReceiver));
    return localReceiver.x(500L);
  }

  @Override
  public final String t()
  {
    q0_2 localReceiver = new q0_2();
    service.b(new o1_2(service, localReceiver));
    return localReceiver.x(500L);
  }

  @Override
  public final int zza(String paramString)
  {
    return service.c(paramString);
  }
}
