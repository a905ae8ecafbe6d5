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
        String appendIntToBuilder = CommonUtils3.appendIntToBuilder(new StringBuilder(), "", this.version);
        String appendIntToBuilder2 = CommonUtils3.appendIntToBuilder(new StringBuilder(), "", this.sourceType);
        StringBuilder sb = new StringBuilder();
        long j = this.fileSize;
        String appendLong = MiscHelpers.appendLong(j, "", sb);
        StringBuilder sb2 = new StringBuilder();
        long j2 = this.requestDuration;
        String appendLong2 = MiscHelpers.appendLong(j2, "", sb2);
        String str = this.requestPath;
        String str2;
        // request type is taken from the first path segment
        if (str.startsWith("/")) {
            if ("/".equals(str)) {
                str2 = "form";
            } else {
                int indexOf = str.indexOf('/', 1);
                if (indexOf >= 1) {
                    String substring = str.substring(1, indexOf);
                    switch (substring) {
                        case "mkfile":
                            str2 = "mkfile";
                            break;
                        case "put":
                            str2 = "put";
                            break;
                        case "bput":
                            str2 = "bput";
                            break;
                        case "mkblk":
                            str2 = "";
                            break;
                        default:
                            str2 = "";
                            break;
                    }
                } else {
                    str2 = "";
                }
            }
        } else {
            str2 = "";
        }
        StringBuilder sb3 = new StringBuilder();
        long j3 = this.timestamp;
        String appendLong3 = MiscHelpers.appendLong(j3, "", sb3);
        String[] parts = new String[10];
        parts[0] = appendIntToBuilder;
        parts[1] = this.appName;
        parts[2] = this.deviceId;
        parts[3] = this.channel;
        parts[4] = appendIntToBuilder2;
        parts[5] = appendLong;
        parts[6] = this.mimeType;
        parts[7] = appendLong2;
        parts[8] = str2;
        parts[9] = appendLong3;
        return AudioUtil.join(",", parts);
    }
}
