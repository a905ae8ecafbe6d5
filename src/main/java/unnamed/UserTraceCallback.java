/*
 * Receives a loaded user trace config, or a failure message.
 */
package unnamed;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

public interface UserTraceCallback {
    void onConfigLoaded(UserTraceConfigDto userTraceConfigDto);

    void onLoadFailed(String str);
}
