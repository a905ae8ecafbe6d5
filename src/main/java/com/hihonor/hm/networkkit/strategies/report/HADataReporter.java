/*
 * Turns resolution events into statistics reports. onEvent receives a status, a result entry and
 * an extras map. For three status ordinals it builds a TtsSynthesisListener bound to this
 * reporter, adds named count fields and calls reportStats. Cached results and service lookups
 * share one event id but use different field sets, and the third status uses another id. Events
 * with a null entry are dropped.
 */
package com.hihonor.hm.networkkit.strategies.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hm.common.report.StatReporter;

import java.util.Map;

import unnamed.ResolveStatus;
import unnamed.DnsResult;
import unnamed.EventCallback;
import unnamed.TtsSynthesisListener;

/**
 * <p>
 * 通过HiAnalytics 来上报打点数据
 * </p>
 */
public class HADataReporter extends StatReporter implements EventCallback {

  /**
   * Constructor
   *
   * @param context context
   */
  public HADataReporter(@NonNull Context context) {
    // Passes null as the name; the two-argument constructor lets callers supply one.
    super(context, null);
  }

  @Override
  public final String getTag() {
    return "DnsStrategy";
  }

  @Override
  public final void onEvent(ResolveStatus status, DnsResult responseEntity, Map extras) {
    // Without an entry there is no host, ip or service type to report, so the event is ignored
    // before the status is read.
    if (responseEntity == null) {
      return;
    }
    String ip = responseEntity.ip;
    boolean hasCache = responseEntity.hasCache;
    int serviceType = responseEntity.serviceType;
    String domain = responseEntity.domain;
    // dispatch on the resolve status ordinal
    switch (status.ordinal()) {
      // Ordinal 2 reports only when the entry came from cache; with hasCache false it sends
      // nothing.
      case 2:
        if (hasCache) {
          String networkType;
          Object networkTypeObj = extras.get("network_type");
          // Maps network codes 1 to 6 onto labels, e.g. 3 gives "4G"; any other integer gives
          // lowercase "unknown", while a missing or non-Integer value gives "Unknown" with a
          // capital U.
          if (networkTypeObj instanceof Integer) {
            switch ((Integer) networkTypeObj) {
              case 1:
                networkType = "2G";
                break;
              case 2:
                networkType = "3G";
                break;
              case 3:
                networkType = "4G";
                break;
              case 4:
                networkType = "5G";
                break;
              case 5:
                networkType = "wifi";
                break;
              case 6:
                networkType = "ethernet";
                break;
              default:
                networkType = "unknown";
                break;
            }
          } else {
            networkType = "Unknown";
          }
          TtsSynthesisListener builder = new TtsSynthesisListener(this, "DnsStrategy", "885601011017");
          builder.addCountStat("Host", domain);
          builder.addCountStat("Source", "Cache");
          // The int service type is turned into text by concatenation with an empty string.
          builder.addCountStat("DnsService", serviceType + "");
          builder.addCountStat("ServiceIp", ip);
          builder.addCountStat("NetworkType", networkType);
          builder.reportStats();
        }
        break;
      // Ordinal 5 is the reverse case: it reports only when hasCache is false, and it adds a
      // Host_Service field, e.g. domain "a.b" with service type 2 gives "a.b_2".
      case 5:
        if (!hasCache) {
          String networkType;
          Object networkTypeObj = extras.get("network_type");
          if (networkTypeObj instanceof Integer) {
            switch ((Integer) networkTypeObj) {
              case 1:
                networkType = "2G";
                break;
              case 2:
                networkType = "3G";
                break;
              case 3:
                networkType = "4G";
                break;
              case 4:
                networkType = "5G";
                break;
              case 5:
                networkType = "wifi";
                break;
              case 6:
                networkType = "ethernet";
                break;
              default:
                networkType = "unknown";
                break;
            }
          } else {
            networkType = "Unknown";
          }
          TtsSynthesisListener builder = new TtsSynthesisListener(this, "DnsStrategy", "885601011017");
          builder.addCountStat("Host", domain);
          builder.addCountStat("Source", "DnsService");
          builder.addCountStat("Host_Service", domain + "_" + serviceType);
          builder.addCountStat("DnsService", serviceType + "");
          builder.addCountStat("ServiceIp", ip);
          builder.addCountStat("NetworkType", networkType);
          builder.reportStats();
        }
        break;
      // Ordinal 6 reports regardless of hasCache, under a different event id, without the Source
      // and ServiceIp fields.
      case 6:
        TtsSynthesisListener builder = new TtsSynthesisListener(this, "DnsStrategy", "885601011018");
        builder.addCountStat("Host", domain);
        builder.addCountStat("DnsService", serviceType + "");
        builder.addCountStat("Host_Service", domain + "_" + serviceType);
        // The raw extras value is sent unmapped, so code 3 appears as "3" and a missing entry as
        // "null".
        builder.addCountStat("NetworkType", String.valueOf(extras.get("network_type")));
        builder.reportStats();
        break;
      default:
        break;
    }
  }

  /**
   * Constructor
   *
   * @param context context
   * @param name name passed to the reporter
   */
  public HADataReporter(Context context, String name) {
    super(context, name);
  }
}
