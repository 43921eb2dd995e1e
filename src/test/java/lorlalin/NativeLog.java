package lorlalin;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the stand-in native library logged: one "code wParam lParam" entry a call. */
class NativeLog {
	
	static List<String> calls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("lorlalin")) {
			if (item.msg.startsWith("nativeMethod ")) {
				calls.add(item.msg.substring("nativeMethod ".length()));
			}
		}
		return calls;
	}
	
	static boolean logged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("lorlalin")) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
