// The initializer of VideoDecoder.hevcSupported (kind 15): whether this device has an HEVC decoder, the codec
// flag of the stream settings.
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import kotlin.jvm.functions.Function0;

public final class HevcSupport implements Function0 {
	public final byte kind;

	public HevcSupport(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Only decoders are checked; one decoder naming video/hevc, in any letter case, is enough
		// for true.
		for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
			if (!info.isEncoder()) {
				for (String type : info.getSupportedTypes()) {
					if (type.equalsIgnoreCase("video/hevc")) {
						return Boolean.TRUE;
					}
				}
			}
		}
		// Also false when the device lists no regular codecs; a new codec list is built on every
		// call.
		return Boolean.FALSE;
	}
}
