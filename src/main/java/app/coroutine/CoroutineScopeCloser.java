/*
 * Makes a coroutine scope usable with try-with-resources: it exposes the given context unchanged,
 * and close cancels the Job in that context so coroutines launched in the scope stop when the
 * block exits. If the context has no Job, close does nothing.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineScopeCloser implements AutoCloseable, CoroutineScope {
   public final CoroutineContext context;

   public CoroutineScopeCloser(CoroutineContext coroutineContext) {
      Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
      this.context = coroutineContext;
   }

   @Override
   public final void close() {
      Job job = (Job) this.context.get(Job.Key);
      if (job != null) {
         job.cancel(null);
      }

   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }
}
