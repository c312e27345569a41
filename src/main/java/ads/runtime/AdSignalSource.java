/*
 * Signal source with id 35. produceSignal submits an IndexedTask built from 4 and this source to
 * the executor and returns the executor's PendingResult rather than a value.
 */
package ads.runtime;

import android.content.Context;
import clientinfo.ClientInfo;
import futures.PendingResult;
import helpers.IndexedTask;

public final class AdSignalSource implements SignalSource {
  public final TaskExecutor provider;
  public final Context context;
  public final ClientInfo config;
  public final String signalKey;

  public AdSignalSource(BackgroundExecutor provider, Context context, ClientInfo config,
      String signalKey) {
    this.provider = provider;
    this.context = context;
    this.config = config;
    this.signalKey = signalKey;
  }

  @Override
  public final int getSignalId() {
    return 35;
  }

  @Override
  public final PendingResult produceSignal() {
    return provider.submit(new IndexedTask(4, this));
  }
}
