/*
 * Records per-call timing for HTTP call events, forwards every event to an optional list of
 * delegate CallEventListener objects, and sends a summary to NetworkKitReporter when a call ends
 * or fails. callStart creates or reuses a ConfigBuilder in callTimings, and the middle events
 * stamp times on it only while it is present. callEnd, callFailed and canceled remove it, so only
 * events between callStart and the terminal event are recorded. Before building its snapshot, a
 * terminal event waits up to two seconds on any lock object held in callLocks for that call.
 * Exceptions raised while reporting are caught and do not reach the caller.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.hihonor.hm.networkkit.report.NetworkKitReporter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkKitEventListener extends CallEventListener {
    public final Context context;

    /**
     * Delegates receive each event after this listener has updated its own timing; a null list
     * means events are not forwarded at all.
     */
    public final List listeners;
    /**
     * Maps each in-flight call to its ConfigBuilder. It is a concurrent map, so calls running on
     * different threads can add and remove their own entries without extra locking.
     */
    public final ConcurrentHashMap callTimings;
    /**
     * Optional per-call monitor objects. A terminal event waits on the one for its call and then
     * removes it.
     */
    public final ConcurrentHashMap callLocks;

    public NetworkKitEventListener(Context context, ArrayList list) {
        this.callTimings = new ConcurrentHashMap(10);
        this.callLocks = new ConcurrentHashMap(10);
        this.context = context;
        // The wrapper is a read-only view. This class cannot add delegates through it, but changes
        // the caller makes to the same ArrayList still show through.
        this.listeners = list == null ? null : Collections.unmodifiableList(list);
    }

    /**
     * Builds one completed-call event from a snapshot and sends it. A null snapshot, which callEnd
     * passes when no callStart was recorded, sends nothing.
     */
    public final void reportCompletedCall(ConfigSnapshot configSnapshot) {
        Context context = this.context;
        if (configSnapshot == null) {
            return;
        }
        try {
            // Every duration reported below is read from this source object as it stands; none is
            // computed here.
            ConfigSource timingInfo = configSnapshot.source;
            NetworkKitReporter reporter = NetworkKitReporter.getInstance(context);
            // Objects.requireNonNull throws NullPointerException if getInstance returns null; that
            // is not a SQLiteException, so it propagates to callEnd's catch.
            Object eventModel = Objects.requireNonNull(reporter);
            // A TtsSynthesisListener built with the "NetworkKit" tag and this event id receives
            // every stat added below before reportStats is called.
            eventModel = new TtsSynthesisListener((NetworkKitReporter) eventModel, "NetworkKit", "885601010011");
            String url = configSnapshot.name;
            int queryIndex = url.indexOf("?");
            // Any query string is dropped from the reported Url: "/api/list?page=2" gives
            // "/api/list". A "?" at index 0 fails the > 0 test, so "?a=1" is kept whole.
            String baseUrl = queryIndex > 0 ? url.substring(0, queryIndex) : url;
            ((TtsSynthesisListener) eventModel).addCountStat("Url", baseUrl);
            ((TtsSynthesisListener) eventModel).addCountStat("Method", configSnapshot.path);
            // The snapshot's size field is reported with a "code_" prefix, e.g. 404 gives
            // "code_404".
            String code = "code_" + configSnapshot.size;
            ((TtsSynthesisListener) eventModel).addCountStat("Code", code);
            String protocol = configSnapshot.value;
            // A null value is replaced with "Unknown", so the Protocol stat is never null.
            if (protocol == null) {
                protocol = "Unknown";
            }
            ((TtsSynthesisListener) eventModel).addCountStat("Protocol", protocol);
            ((TtsSynthesisListener) eventModel).addCountStat("NetworkType", configSnapshot.label);
            ((TtsSynthesisListener) eventModel).addDurationStat("call_total_time", timingInfo.totalDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("queue_waiting_duration", timingInfo.queueDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("dns_resolution_duration", timingInfo.dnsDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("tcp_connection_duration", timingInfo.tcpDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("tls_connection_duration", timingInfo.tlsDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("total_connection_duration", timingInfo.connectionDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("client_processing_request_duration", timingInfo.processingDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("request_sending_duration", timingInfo.requestDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("server_processing_duration", timingInfo.serverDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("response_receiving_duration", timingInfo.responseDuration);
            ((TtsSynthesisListener) eventModel).addDurationStat("response_body_parsing_duration", timingInfo.responseBodyDuration);
            NetworkKitReporter instance = NetworkKitReporter.getInstance(context);
            // Throws NullPointerException on a null reporter instance before buildVersionStats
            // runs.
            instance.getClass();
            // Fields from buildVersionStats for the same event id are appended to the event's
            // output list, after all per-call stats.
            ArrayList mandatoryFields = NetworkKitReporter.buildVersionStats("885601010011");
            ((ArrayList) ((TtsSynthesisListener) eventModel).output).addAll(mandatoryFields);
            ((TtsSynthesisListener) eventModel).reportStats();
        } catch (SQLiteException e) {
            // A SQLiteException from the reporter ends the report early; its message is read and
            // then dropped.
            String errorMsg = e.getMessage();
        }
    }

    /**
     * Builds a failed-call event, which carries fewer fields than a completed one: Url, Method,
     * NetworkType, the exception's simple class name (e.g. "SocketTimeoutException") and the total
     * call time. A null snapshot sends nothing.
     */
    public final void reportFailedCall(IOException ioException, ConfigSnapshot configSnapshot) {
        Context context = this.context;
        if (configSnapshot == null) {
            return;
        }
        try {
            NetworkKitReporter instance = NetworkKitReporter.getInstance(context);
            Object eventModel = Objects.requireNonNull(instance);
            eventModel = new TtsSynthesisListener((NetworkKitReporter) eventModel, "NetworkKit", "885601010012");
            String url = configSnapshot.name;
            int queryIndex = url.indexOf("?");
            // Uses the same query trimming as reportCompletedCall, so both events carry the same
            // Url for the same endpoint.
            String baseUrl = queryIndex > 0 ? url.substring(0, queryIndex) : url;
            ((TtsSynthesisListener) eventModel).addCountStat("Url", baseUrl);
            ((TtsSynthesisListener) eventModel).addCountStat("Method", configSnapshot.path);
            ((TtsSynthesisListener) eventModel).addCountStat("NetworkType", configSnapshot.label);
            ((TtsSynthesisListener) eventModel).addCountStat("ExceptionType", ioException.getClass().getSimpleName());
            ((TtsSynthesisListener) eventModel).addDurationStat("call_total_time", configSnapshot.source.totalDuration);
            NetworkKitReporter reporter = NetworkKitReporter.getInstance(context);
            // Throws NullPointerException on a null instance before buildVersionStats runs, which
            // callFailed then catches.
            reporter.getClass();
            ArrayList mandatoryFields = NetworkKitReporter.buildVersionStats("885601010012");
            ((ArrayList) ((TtsSynthesisListener) eventModel).output).addAll(mandatoryFields);
            ((TtsSynthesisListener) eventModel).reportStats();
        } catch (SQLiteException e) {
            // As in reportCompletedCall, a SQLiteException stops this report and does not reach
            // callFailed.
            String errorMsg = e.getMessage();
        }
    }

    @Override
    public final void callEnd(HttpCall call) {
        ConcurrentHashMap timings = this.callTimings;
        // Removing the entry first means later events for this call no longer find a builder. A
        // second callEnd for the same call gets null and reports nothing.
        ConfigBuilder timingInfo = (ConfigBuilder) timings.remove(call);
        if (timingInfo != null) {
            // End time and network type are stamped before the lock wait, so any time spent
            // waiting is not counted in the end time.
            timingInfo.endTime = System.currentTimeMillis();
            timingInfo.networkType = FfmpegCommandRunner.getNetworkType(this.context);
        }
        ConcurrentHashMap locks = this.callLocks;
        Object lock = locks.get(call);
        if (lock != null) {
            // wait requires holding the lock's monitor, hence the synchronized block. wait returns
            // after a notify on the lock or after 2000 ms, whichever comes first.
            synchronized(lock) {
                try {
                    lock.wait(2000L);
                } catch (InterruptedException e) {
                    // an interrupt only ends the wait early
                } catch (Throwable th) {
                    // Any other throwable still removes the entry before rethrowing. With the
                    // normal and interrupted paths both reaching the removal below, every path
                    // drops the lock.
                    locks.remove(call);
                    throw th;
                }
                locks.remove(call);
            }
        }

        // Without a recorded callStart, the snapshot stays null and reportCompletedCall returns at
        // once.
        ConfigSnapshot configSnapshot = timingInfo != null ? timingInfo.build() : null;
        if (this.listeners != null) {
            List listeners = this.listeners;
            // Delegates are notified before reporting, so reporting cannot delay them or keep them
            // from running.
            for (Object next : listeners) {
                ((CallEventListener) next).callEnd(call);
            }
        }
        try {
            // Any Exception from reporting, including a NullPointerException from the reporter
            // lookup, is caught here. Its text is built and discarded, so callEnd returns
            // normally.
            this.reportCompletedCall(configSnapshot);
        } catch (Exception ex) {
            String exText = ex.toString();
        }
    }

    /**
     * Follows the same remove, stamp, wait, build and forward sequence as callEnd, but passes the
     * snapshot and the exception to reportFailedCall.
     */
    @Override
    public final void callFailed(HttpCall call, IOException ioException) {
        ConcurrentHashMap timings = this.callTimings;
        ConfigBuilder timingInfo = (ConfigBuilder) timings.remove(call);
        if (timingInfo != null) {
            timingInfo.endTime = System.currentTimeMillis();
            timingInfo.networkType = FfmpegCommandRunner.getNetworkType(this.context);
        }
        ConcurrentHashMap locks = this.callLocks;
        Object lock = locks.get(call);
        if (lock != null) {
            synchronized(lock) {
                try {
                    lock.wait(2000L);
                } catch (InterruptedException e) {
                    // an interrupt only ends the wait early
                } catch (Throwable th) {
                    locks.remove(call);
                    throw th;
                }
                locks.remove(call);
            }
        }
        ConfigSnapshot configSnapshot = null;
        if (timingInfo != null) {
            configSnapshot = timingInfo.build();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).callFailed(call, ioException);
            }
        }
        ioException.getMessage();
        try {
            // Reporting exceptions are caught as in callEnd, so delegates have already run and the
            // failure is not rethrown.
            this.reportFailedCall(ioException, configSnapshot);
        } catch (Exception ex) {
            String exText = ex.toString();
        }
    }

    /**
     * A builder already present for this call is reused and its start time, host and method are
     * overwritten, so a repeated callStart restarts the timing.
     */
    @Override
    public final void callStart(HttpCall call) {
        ConcurrentHashMap timings = this.callTimings;
        Object obj = timings.get(call);
        if (obj == null) {
            obj = new ConfigBuilder();
            timings.put(call, obj);
        }
        ConfigBuilder timingInfo = (ConfigBuilder) obj;
        timingInfo.startTime = System.currentTimeMillis();
        timingInfo.host = call.request().url.host;
        timingInfo.method = call.request().method;
        // Own timing is recorded before forwarding, matching every other event method.
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).callStart(call);
            }
        }
    }

    /**
     * Removes and stamps the builder and waits on any lock like callEnd, but the built snapshot
     * goes to no report, so a cancelled call sends no event of its own. If callFailed follows for
     * the same call, it finds no builder and reports nothing either.
     */
    @Override
    public final void canceled(HttpCall call) {
        ConcurrentHashMap timings = this.callTimings;
        ConfigBuilder timingInfo = (ConfigBuilder) timings.remove(call);
        if (timingInfo != null) {
            timingInfo.endTime = System.currentTimeMillis();
            timingInfo.networkType = FfmpegCommandRunner.getNetworkType(this.context);
        }
        ConcurrentHashMap locks = this.callLocks;
        Object lock = locks.get(call);
        if (lock != null) {
            synchronized(lock) {
                try {
                    lock.wait(2000L);
                } catch (InterruptedException e) {
                    // an interrupt only ends the wait early
                } catch (Throwable th) {
                    locks.remove(call);
                    throw th;
                }
                locks.remove(call);
            }
        }
        if (timingInfo != null) {
            timingInfo.build();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).canceled(call);
            }
        }
    }

    /**
     * Stamps connectEndTime only while the call has a builder. connectFailed writes the same
     * field, so after a failed attempt and a successful retry the later time remains.
     */
    @Override
    public final void connectEnd(HttpCall call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.connectEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).connectEnd(call, address, proxy, protocol);
            }
        }
    }

    /**
     * A failed connect attempt stamps the same connectEndTime as a successful one; the IOException
     * is only passed on to delegates.
     */
    @Override
    public final void connectFailed(HttpCall call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioException) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.connectEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).connectFailed(call, address, proxy, protocol, ioException);
            }
        }
    }

    /**
     * Each connect attempt overwrites connectStartTime, so with retries only the last attempt's
     * start remains.
     */
    @Override
    public final void connectStart(HttpCall call, InetSocketAddress address, Proxy proxy) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.connectStartTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).connectStart(call, address, proxy);
            }
        }
    }

    /**
     * Records no timing; the event is only forwarded to delegates.
     */
    @Override
    public final void connectionAcquired(HttpCall call, ConnectionInfo connectionInfo) {
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).connectionAcquired(call, connectionInfo);
            }
        }
    }

    /**
     * Records no timing; the event is only forwarded to delegates.
     */
    @Override
    public final void connectionReleased(HttpCall call, ConnectionInfo connectionInfo) {
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).connectionReleased(call, connectionInfo);
            }
        }
    }

    /**
     * The resolved address list is not read here; only dnsEndTime is stamped and the list is
     * forwarded unchanged.
     */
    @Override
    public final void dnsEnd(HttpCall call, String domainName, List list) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.dnsEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).dnsEnd(call, domainName, list);
            }
        }
    }

    /**
     * Stamps dnsStartTime; a second lookup for the same call overwrites it.
     */
    @Override
    public final void dnsStart(HttpCall call, String domainName) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.dnsStartTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).dnsStart(call, domainName);
            }
        }
    }

    /**
     * Proxy selection is only forwarded; none of its timing is recorded.
     */
    @Override
    public final void proxySelectEnd(HttpCall call, JsonDataSource jsonDataSource, List list) {
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).proxySelectEnd(call, jsonDataSource, list);
            }
        }
    }

    /**
     * Proxy selection is only forwarded; none of its timing is recorded.
     */
    @Override
    public final void proxySelectStart(HttpCall call, JsonDataSource jsonDataSource) {
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).proxySelectStart(call, jsonDataSource);
            }
        }
    }

    /**
     * Shares requestEndTime with requestHeadersEnd and requestFailed, and whichever runs last
     * wins. For example, headers ending at 100 and the body ending at 140 leave 140.
     */
    @Override
    public final void requestBodyEnd(HttpCall call, long byteCount) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.requestEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).requestBodyEnd(call, byteCount);
            }
        }
    }

    /**
     * A failed request stamps the same requestEndTime field as a completed one; byte counts and
     * the exception are not recorded.
     */
    @Override
    public final void requestFailed(HttpCall call, IOException ioException) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.requestEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).requestFailed(call, ioException);
            }
        }
    }

    /**
     * Stamps requestEndTime; if requestBodyEnd or requestFailed follows, it replaces this value.
     */
    @Override
    public final void requestHeadersEnd(HttpCall call, HttpRequest request) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.requestEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).requestHeadersEnd(call, request);
            }
        }
    }

    /**
     * Stamps requestHeadersStartTime, which no other event in this class writes.
     */
    @Override
    public final void requestHeadersStart(HttpCall call) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.requestHeadersStartTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).requestHeadersStart(call);
            }
        }
    }

    /**
     * Overwrites the responseEndTime set at responseHeadersEnd, so once a body has been read the
     * field holds the body's end.
     */
    @Override
    public final void responseBodyEnd(HttpCall call, long byteCount) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.responseEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).responseBodyEnd(call, byteCount);
            }
        }
    }

    /**
     * A failed response also stamps responseEndTime, replacing any time set when the headers
     * ended.
     */
    @Override
    public final void responseFailed(HttpCall call, IOException ioException) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.responseEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).responseFailed(call, ioException);
            }
        }
    }

    /**
     * Besides the time, copies the status code and the protocol name from the response onto the
     * builder.
     */
    @Override
    public final void responseHeadersEnd(HttpCall call, Response2 response) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.responseEndTime = System.currentTimeMillis();
            timingInfo.code = response.code;
            timingInfo.protocol = response.protocol.name;
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).responseHeadersEnd(call, response);
            }
        }
    }

    /**
     * Stamps responseHeadersStartTime, which no other event in this class writes.
     */
    @Override
    public final void responseHeadersStart(HttpCall call) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.responseHeadersStartTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).responseHeadersStart(call);
            }
        }
    }

    /**
     * Stamps secureConnectEndTime; the handshake details are only forwarded to delegates.
     */
    @Override
    public final void secureConnectEnd(HttpCall call, SecureHandshake secureHandshake) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.secureConnectEndTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).secureConnectEnd(call, secureHandshake);
            }
        }
    }

    /**
     * Stamps secureConnectStartTime before forwarding.
     */
    @Override
    public final void secureConnectStart(HttpCall call) {
        ConfigBuilder timingInfo = (ConfigBuilder) this.callTimings.get(call);
        if (timingInfo != null) {
            timingInfo.secureConnectStartTime = System.currentTimeMillis();
        }
        if (this.listeners != null) {
            List listeners = this.listeners;
            for (Object next : listeners) {
                ((CallEventListener) next).secureConnectStart(call);
            }
        }
    }
}
