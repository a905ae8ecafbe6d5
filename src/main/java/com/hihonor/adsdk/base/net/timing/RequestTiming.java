/*
 * Holds timestamps for the phases of one network call and derives durations from pairs of them.
 * Callers record each phase boundary through the setters; a field still at 0 counts as not
 * recorded. Each span method subtracts one mark from another through diff, which yields
 * defaultValue whenever either mark is missing. totalSpan combines three of these spans into one
 * figure.
 */
package com.hihonor.adsdk.base.net.timing;

/**
 * 请求cost的时间封装<p>
 */
public class RequestTiming {

    /**
     * 取值失败的默认值
     */
    public int defaultValue = -1;

    /**
     * 本次请求到响应的时间
     */
    private long startTime;
    private long endTime;

    /**
     * 请求到响应的各环节时间
     */
    private long connectStart;
    private long connectEnd;
    private long sslStart;
    private long sslEnd;
    /**
     * callStart, callEnd, writeStart and writeEnd are public, so they can be set directly or
     * through their setters; both paths write the same field.
     */
    public long callStart;
    public long callEnd;
    private long dnsStart;
    private long dnsEnd;
    private long requestStart;
    private long requestEnd;
    private long responseStart;
    private long responseEnd;
    private long firstByte;
    private long bodyStart;
    private long bodyEnd;
    private long readStart;
    private long readEnd;
    public long writeStart;
    public long writeEnd;
    private long closeStart;
    private long closeEnd;
    private long dataStart;
    private long dataEnd;

    /**
     * Returns start minus end, so callers pass the later mark first: diff(1500, 1200) gives 300. A
     * zero in either argument yields defaultValue, e.g. diff(1500, 0) gives -1. The result is
     * negative when the first mark is earlier than the second.
     */
    private long diff(long start, long end) {
        if (start == 0 || end == 0) {
            return defaultValue;
        }
        return start - end;
    }

    /**
     * endTime minus startTime, the whole request-to-response time recorded through setStartTime
     * and setEndTime.
     */
    public long elapsed() {
        return diff(getEndTime(), getStartTime());
    }

    public long dnsSpan() {
        return diff(getDnsEnd(), getDnsStart());
    }

    /**
     * Gap between the end of connecting and the start of SSL: sslStart minus connectEnd.
     */
    public long connectToSsl() {
        return diff(getSslStart(), getConnectEnd());
    }

    /**
     * connectStart minus dnsEnd, the pause between DNS finishing and the connect beginning.
     */
    public long dnsToConnect() {
        return diff(getConnectStart(), getDnsEnd());
    }

    /**
     * requestStart minus sslEnd, the gap after the SSL handshake and before the request starts.
     */
    public long requestToSsl() {
        return diff(getRequestStart(), getSslEnd());
    }

    public long getRequestEnd() {
        return requestEnd;
    }

    public long getRequestStart() {
        return requestStart;
    }

    public long getSslEnd() {
        return sslEnd;
    }

    public long bodySpan() {
        return diff(getBodyEnd(), getBodyStart());
    }

    public long getBodyEnd() {
        return bodyEnd;
    }

    public long getBodyStart() {
        return bodyStart;
    }

    /**
     * firstByte minus responseEnd. These two marks are not the start and end of one phase, so the
     * sign depends on the order in which they were recorded.
     */
    public long responseWait() {
        return diff(getFirstByte(), getResponseEnd());
    }

    public void setDnsEnd(long dnsEnd) {
        this.dnsEnd = dnsEnd;
    }

    public void setDnsStart(long dnsStart) {
        this.dnsStart = dnsStart;
    }

    public long getDnsStart() {
        return dnsStart;
    }

    /**
     * callEnd minus callStart. These fields may also have been written directly, since they are
     * public.
     */
    public long callSpan() {
        return diff(getCallEnd(), getCallStart());
    }

    public void setSslStart(long sslStart) {
        this.sslStart = sslStart;
    }

    public void setConnectEnd(long connectEnd) {
        this.connectEnd = connectEnd;
    }

    /**
     * Adds elapsed, dataSpan and readSpan without checking for the sentinel, so each unrecorded
     * part still adds defaultValue. For example, elapsed 300, data unset and read 50 give 300 +
     * (-1) + 50 = 349.
     */
    public long totalSpan() {
        long total = elapsed();
        total += dataSpan();
        total += readSpan();
        return total;
    }

    public long writeSpan() {
        return diff(getWriteEnd(), getWriteStart());
    }

    public void setCloseEnd(long closeEnd) {
        this.closeEnd = closeEnd;
    }

    public void setCloseStart(long closeStart) {
        this.closeStart = closeStart;
    }

    public void setStartTime(long elapsedBegin) {
        this.startTime = elapsedBegin;
    }

    public void setDataEnd(long dataEnd) {
        this.dataEnd = dataEnd;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDataEnd() {
        return dataEnd;
    }

    public long getDataStart() {
        return dataStart;
    }

    public long getCloseEnd() {
        return closeEnd;
    }

    public long getCloseStart() {
        return closeStart;
    }

    public long readSpan() {
        return diff(getReadEnd(), getReadStart());
    }

    public long getReadEnd() {
        return readEnd;
    }

    public long getReadStart() {
        return readStart;
    }

    /**
     * responseStart minus requestEnd, the wait between finishing the request and the response
     * beginning.
     */
    public long requestEndToResponse() {
        return diff(getResponseStart(), getRequestEnd());
    }

    public long getResponseStart() {
        return responseStart;
    }

    public void setResponseStart(long responseStart) {
        this.responseStart = responseStart;
    }

    public void setRequestEnd(long requestEnd) {
        this.requestEnd = requestEnd;
    }

    public void setRequestStart(long requestStart) {
        this.requestStart = requestStart;
    }

    public void setSslEnd(long sslEnd) {
        this.sslEnd = sslEnd;
    }

    public void setBodyStart(long bodyStart) {
        this.bodyStart = bodyStart;
    }

    public void setDataStart(long createStart) {
        this.dataStart = createStart;
    }

    public long getFirstByte() {
        return firstByte;
    }

    public void setFirstByte(long firstByte) {
        this.firstByte = firstByte;
    }

    public long dataSpan() {
        return diff(getDataEnd(), getDataStart());
    }

    public long getResponseEnd() {
        return responseEnd;
    }

    public void setResponseEnd(long responseEnd) {
        this.responseEnd = responseEnd;
    }

    public long getCallEnd() {
        return callEnd;
    }

    public void setCallEnd(long callEnd) {
        this.callEnd = callEnd;
    }

    public void setWriteStart(long writeStart) {
        this.writeStart = writeStart;
    }

    public long getWriteStart() {
        return writeStart;
    }

    public long getWriteEnd() {
        return writeEnd;
    }

    public void setWriteEnd(long writeEnd) {
        this.writeEnd = writeEnd;
    }

    public void setCallStart(long callStart) {
        this.callStart = callStart;
    }

    public long getConnectStart() {
        return connectStart;
    }

    public long getConnectEnd() {
        return connectEnd;
    }

    public long getCallStart() {
        return callStart;
    }

    public void setReadStart(long readStart) {
        this.readStart = readStart;
    }

    public void setReadEnd(long readEnd) {
        this.readEnd = readEnd;
    }

    public long getSslStart() {
        return sslStart;
    }

    public void setEndTime(long elapsedEnd) {
        this.endTime = elapsedEnd;
    }

    public void setConnectStart(long connectStart) {
        this.connectStart = connectStart;
    }

    public long getDnsEnd() {
        return dnsEnd;
    }

    public void setBodyEnd(long bodyEnd) {
        this.bodyEnd = bodyEnd;
    }

    /**
     * bodyEnd minus connectStart, covering everything from the start of the connect to the end of
     * the body.
     */
    public long connectToBodyEnd() {
        return diff(getBodyEnd(), getConnectStart());
    }

    public long closeSpan() {
        return diff(getCloseEnd(), getCloseStart());
    }

    /**
     * closeEnd minus connectEnd, measured from the finished connect to the end of close.
     */
    public long connectToClose() {
        return diff(getCloseEnd(), getConnectEnd());
    }

    /**
     * closeStart minus dnsStart. It stops at the start of close, unlike connectToClose, which runs
     * to closeEnd.
     */
    public long dnsStartToClose() {
        return diff(getCloseStart(), getDnsStart());
    }
}
