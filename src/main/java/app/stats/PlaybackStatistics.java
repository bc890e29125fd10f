/*
 * A mutable record of playback figures for one session, filled in through the constructor. Its
 * fields are public and not final, so callers may change them afterwards. toString prints the
 * fields in constructor order. Frame number, fps and quality are labelled with a video prefix in
 * that output.
 */
package app.stats;

public class PlaybackStatistics {
    // 会话id
    public              long   sessionId;
    // 帧数
	public              int    frameNumber;
    // 帧速率
	public              float  fps;
	/**
	 * No unit or range is given for quality; it is stored and printed as passed.
	 */
	public              float  quality;
    // 大小
	public              long   size;
    // 时间
	public              int    time;
    // 比特率
	public              double bitrate;
    // 速率
	public              double speed;

	public PlaybackStatistics(final long sessionId,
							  final int frameNumber,
							  final float fps,
							  final float quality,
							  final long size,
							  final int time,
							  final double bitrate,
							  final double speed){
		this.sessionId = sessionId;
		this.frameNumber = frameNumber;
		this.fps = fps;
		this.quality = quality;
		this.size = size;
		this.time = time;
		this.bitrate = bitrate;
		this.speed = speed;
	}

	@Override
	public String toString() {
		// Field labels here differ from the field names for the three video values, so a log
		// reader should look for videoFrameNumber, videoFps and videoQuality.
		final StringBuilder sb = new StringBuilder("Statistics{");
		sb.append("sessionId=").append(sessionId);
		sb.append(", videoFrameNumber=").append(frameNumber);
		sb.append(", videoFps=").append(fps);
		sb.append(", videoQuality=").append(quality);
		sb.append(", size=").append(size);
		sb.append(", time=").append(time);
		sb.append(", bitrate=").append(bitrate);
		sb.append(", speed=").append(speed);
		sb.append('}');
		return sb.toString();
	}
}
