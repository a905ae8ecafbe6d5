/*
 * Holds one upload's fields and renders them as a single comma-joined line through getDescription.
 * Numeric fields are turned into text through the helper builders, and the request type is derived
 * from requestPath. The ten values are joined in a fixed order: version, appName, deviceId,
 * channel, sourceType, fileSize, mimeType, requestDuration, request type, timestamp.
 */
package unnamed;

public final class UploadRecord extends AppPrefsHelper {
    public final int version;
    public final String appName;
    public final String deviceId;
    public final String channel;
    public final int sourceType;
    public final long fileSize;
    public final String mimeType;
    public final long requestDuration;
    public final String requestPath;
    public final long timestamp;

    public UploadRecord(int version, String appName, String deviceId, String channel, int sourceType, long fileSize,
            String mimeType, long requestDuration, String requestPath, long timestamp) {
        this.version = version;
        this.appName = appName;
        this.deviceId = deviceId;
        this.channel = channel;
        this.sourceType = sourceType;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.requestDuration = requestDuration;
        this.requestPath = requestPath;
        this.timestamp = timestamp;
    }

    @Override
    public final String getDescription() {
        String versionText = CommonUtils3.appendIntToBuilder(new StringBuilder(), "", this.version);
        String sourceTypeText = CommonUtils3.appendIntToBuilder(new StringBuilder(), "", this.sourceType);
        StringBuilder fileSizeBuilder = new StringBuilder();
        long sizeBytes = this.fileSize;
        String fileSizeText = MiscHelpers.appendLong(sizeBytes, "", fileSizeBuilder);
        StringBuilder requestDurationBuilder = new StringBuilder();
        long durationMillis = this.requestDuration;
        String requestDurationText = MiscHelpers.appendLong(durationMillis, "", requestDurationBuilder);
        String path = this.requestPath;
        String requestType;
        // request type is taken from the first path segment
        if (path.startsWith("/")) {
            // Only the bare root path yields "form".
            if ("/".equals(path)) {
                requestType = "form";
            } else {
                // The search starts after the leading slash, so the result is -1 or at least 1.
                // E.g. "/put/abc" gives 4 and segment "put", while "/put" has no second slash and
                // yields an empty type.
                int segmentEnd = path.indexOf('/', 1);
                if (segmentEnd >= 1) {
                    String firstSegment = path.substring(1, segmentEnd);
                    // Only mkfile, put and bput map to themselves; mkblk and every other segment
                    // give an empty type, and so does "//x", whose segment is empty.
                    switch (firstSegment) {
                        case "mkfile":
                            requestType = "mkfile";
                            break;
                        case "put":
                            requestType = "put";
                            break;
                        case "bput":
                            requestType = "bput";
                            break;
                        case "mkblk":
                            requestType = "";
                            break;
                        default:
                            requestType = "";
                            break;
                    }
                } else {
                    requestType = "";
                }
            }
        } else {
            // Paths that do not start with a slash give an empty type.
            requestType = "";
        }
        StringBuilder timestampBuilder = new StringBuilder();
        long recordTime = this.timestamp;
        String timestampText = MiscHelpers.appendLong(recordTime, "", timestampBuilder);
        String[] parts = new String[10];
        parts[0] = versionText;
        parts[1] = this.appName;
        parts[2] = this.deviceId;
        parts[3] = this.channel;
        parts[4] = sourceTypeText;
        parts[5] = fileSizeText;
        parts[6] = this.mimeType;
        parts[7] = requestDurationText;
        parts[8] = requestType;
        parts[9] = timestampText;
        // The order of parts is the layout of the output line, so reordering the array changes
        // every line produced.
        return AudioUtil.join(",", parts);
    }
}
