/*
 * Manages a fixed pool of hardware video decoder slots, each with a SurfaceTexture, a lock and
 * three frame counters, reached through static wrappers over one shared instance. Slots 0 to
 * m_kDecoderNumAVC-1 hold AVC decoders and the next m_kDecoderNumAV1 slots hold AV1 decoders, so
 * the AV1 wrappers add m_kDecoderNumAVC to the caller's index. Tokens and timestamps carry their
 * slot index in the bits from 24 upward. Frames arrive through onFrameAvailable and are latched by
 * updateRenderData. A render pass locks a slot in prepareRender or beginRender and releases it in
 * finishRender or endRender.
 */
package us.zoom.zlt.zltmediacodec;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.locks.ReentrantLock;

import us.zoom.proguard.ZLTDecoder;
import us.zoom.proguard.ZLTDecoderAV1;
import us.zoom.proguard.ZLTDecoderAVC;

public class ZLTHardwareDecodeManager implements SurfaceTexture.OnFrameAvailableListener {
    public static final String TAG = "zealot";

    public interface RenderNotifier {
        void onRenderReady();
    }
    
    /**
     * Set once by init under the class monitor; the wrappers other than init, waitUntilReady,
     * initAV1Resource and the isStubDecoderFree checks dereference it directly, so they need init
     * to have run.
     */
    protected static ZLTHardwareDecodeManager instance = null;
    protected RenderNotifier m_notifier;
    /**
     * init raises the AVC count to 12 for one vendor string and sums both counts into
     * m_kDecoderNum before any array is sized.
     */
    protected static int m_kDecoderNumAV1 = 4;
    protected static int m_kDecoderNumAVC = 4;
    protected static int m_kDecoderNum;
    protected SurfaceTexture[] m_surfaceTextures = null;
    protected ZLTDecoder[] m_decoders;
    /**
     * Available counts frames reported by onFrameAvailable, render counts frames latched by
     * updateRenderData, and decode counts decode calls, which appear only in log output.
     */
    protected int[] m_FrameAvailableCount = null;
    protected int[] m_FrameRenderCount = null;
    protected int[] m_FrameDecodeCount = null;
    Handler m_Handler = null;
    /**
     * One lock per slot guarding its SurfaceTexture; a render pass holds it across calls, from
     * prepareRender or beginRender until finishRender or endRender.
     */
    protected ReentrantLock[] m_locks = null;
    
    /**
     * Set when AV1 resources are requested before the instance exists, so _init builds them
     * afterwards.
     */
    protected static boolean m_ToInitAV1 = false;
    
    /**
     * Read once in init; it selects both the AVC slot count and the notifyRenderBuffer variant.
     */
    public static String m_kVendorName = "";

    public static void init(RenderNotifier notifier) {
        ZLTUtil.log("ZLTHardwareDecodeManager::init: " + instance);
        // Creation happens once even with concurrent callers; this is the same monitor
        // waitUntilReady waits on and initAV1Resource locks.
        synchronized (ZLTHardwareDecodeManager.class) {
            if (instance == null) {
                m_kVendorName = ZLTUtil.getVendor();
                if ("SM8250_NEATFRAME".equals(m_kVendorName)) {
                    m_kDecoderNumAVC = 12;
                }

                m_kDecoderNum = m_kDecoderNumAVC + m_kDecoderNumAV1;

                ZLTUtil.log("vendor type: " + m_kVendorName);
                instance = new ZLTHardwareDecodeManager();
                instance._init(notifier);
                // Set before notifyAll so a thread woken in waitUntilReady, or arriving later,
                // sees the instance ready.
                m_kInited = true;
                ZLTUtil.log("init finished");
                ZLTHardwareDecodeManager.class.notifyAll();
                ZLTUtil.log("init notified");
            }
        }
    }
    
    /**
     * Sizes every per-slot array to the total count but fills only the AVC slots; AV1 slots stay
     * null until _initAV1Resource runs, here through m_ToInitAV1 or later from initAV1Resource.
     * glGenTextures needs a current GL context on the calling thread.
     */
    public void _init(RenderNotifier notifier)
    {
        ZLTUtil.log("ZLTHardwareDecodeManager::_init");
        m_notifier = notifier;
        m_surfaceTextures = new SurfaceTexture[m_kDecoderNum];
        m_FrameAvailableCount = new int[m_kDecoderNum];
        m_FrameRenderCount = new int[m_kDecoderNum];
        m_FrameDecodeCount = new int[m_kDecoderNum];
        m_locks = new ReentrantLock[m_kDecoderNum];
        m_decoders = new ZLTDecoder[m_kDecoderNum];
        
        int texturesAVC[] = new int[m_kDecoderNumAVC];
        
        GLES20.glGenTextures(m_kDecoderNumAVC, texturesAVC, 0);

        // Frame-available callbacks for every slot are delivered on this looper thread, not on the
        // decoding or rendering threads.
        HandlerThread thread = new HandlerThread("zlt");
        thread.start();
        m_Handler = new Handler(thread.getLooper());

        for (int i=0; i<m_kDecoderNumAVC; ++i)
        {
            GLES20.glBindTexture(36197, texturesAVC[i]);
            ZLTUtil.log("ZLTHardwareDecodeManager texture id " + texturesAVC[i]);
            m_surfaceTextures[i] = new SurfaceTexture(texturesAVC[i]);
            m_surfaceTextures[i].setOnFrameAvailableListener(this, m_Handler);
            // Detaching right after creation lets whichever GL context later runs
            // updateRenderData, prepareRender or beginRender attach its own texture name.
            m_surfaceTextures[i].detachFromGLContext();
            // attachToGLContext when beginRender
            m_FrameAvailableCount[i] = 0;
            m_FrameRenderCount[i] = 0;
            m_FrameDecodeCount[i] = 0;
            m_decoders[i] = new ZLTDecoderAVC(i);
            m_locks[i] = new ReentrantLock();
        }
        
        if (m_ToInitAV1)
        {
        	_initAV1Resource();
        	m_ToInitAV1 = false;
        }
    }

    protected static boolean m_kInited = false;
    
    public int _createDecoderAV1(int index) {
        ZLTUtil.log("_createDecoderAV1 index: " + index);
        int ret = m_decoders[index].create();
        ZLTUtil.log("_createDecoderAV1 " + index + " ret=" + ret);
        return ret;
    }

    public int _createDecoderAVC(int index) {
        ZLTUtil.log("_createDecoderAVC index: " + index);
        int ret = m_decoders[index].create();
        ZLTUtil.log("_createDecoderAVC " + index + " ret=" + ret);
        return ret;
    }

    public int _decodeAV1(int index, byte[] input_buffer, int offset, int length, int width, int height, int fps) {
        ZLTUtil.log("_decodeAV1: " + index + " " + input_buffer.length + " " + offset + " " + length + " " + width + " " + height);
        int token = m_decoders[index].decode(input_buffer, offset, 0, length, width, height, null, fps);
        m_FrameDecodeCount[index]++;
        ZLTUtil.log("_decodeAV1 return token: " + Integer.toHexString(token));
        return token;
    }

    public int _decodeAVC(int index, byte[] input_buffer, int offset, int length, int width, int height, int fps, float[] m, int rotation) {
        ZLTUtil.log("_decodeAVC: " + index + " " + input_buffer.length + " " + offset + " " + length + " " + width + " " + height + " " + fps + " " + m[0]);
        int token = m_decoders[index].decode(input_buffer, offset, length, width, height, fps, m, rotation);
        m_FrameDecodeCount[index]++;
        ZLTUtil.log("_decodeAVC return token: " + Integer.toHexString(token));
        return token;
    }

    /**
     * Fills slots m_kDecoderNumAVC + i: with 4 AVC and 4 AV1 slots that is 4 to 7, or 12 to 15 on
     * the 12-slot vendor. SurfaceTexture(boolean) starts detached, so no GL texture or detach is
     * needed. Returns 1 on every call.
     */
    public int _initAV1Resource() {
    	for (int i=0; i<m_kDecoderNumAV1; ++i)
        {
        	int base = m_kDecoderNumAVC + i;

        	m_surfaceTextures[base] = new SurfaceTexture(false);
        	m_surfaceTextures[base].setOnFrameAvailableListener(this, m_Handler);
            // attachToGLContext when beginRender
        	m_FrameAvailableCount[base] = 0;
            m_FrameRenderCount[base] = 0;
            m_FrameDecodeCount[base] = 0;
            m_decoders[base] = new ZLTDecoderAV1(base);
            m_locks[base] = new ReentrantLock();
        }
        
        return 1;
    }
    
    /**
     * Takes the absolute slot index, already offset for AV1; returns 0 for an out-of-range index.
     */
    public int _isStubDecoderFree(int index) {
        if (index < 0 || index >= m_kDecoderNum)
            return 0;
        boolean free = m_decoders[index].isAvailable();
        return free ? 1 : 0;
    }

    public void _notifyRenderBuffer(int token) {
        ZLTUtil.log("notifyRenderBuffer: " + Integer.toHexString(token));
        if (token == 0 || token == -1)
            return;
        // Token 0x02001234 gives slot 2 and passes 0x1234, its low 16 bits, to the decoder. The
        // shift keeps the sign, so a negative token gives a negative index and the range check
        // drops it.
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum)
            return;
        
        m_decoders[index].notifyRenderBuffer((int)(token & 0xFFFF));

        try {
            // Pauses the calling thread 1 ms per notification; the _new variant used for the
            // 12-slot vendor does not.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return;
    }
    
    public void _notifyRenderBuffer_new(int token) {
        ZLTUtil.log("notifyRenderBuffer_new: " + Integer.toHexString(token));
        if (token == 0 || token == -1)
            return;
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum)
            return;
        
        m_decoders[index].notifyRenderBuffer((int)(token & 0xFFFF));

        return;
    }

    public void _releaseToken(int token)
    {
        if (token == 0 || token == -1)
            return;
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum)
            return;

        m_decoders[index].releaseToken(token);
    }
    
    public void _onlyReleaseRef(int token)
    {
        if (token == 0 || token == -1)
            return;
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum)
            return;

        // Passes the fixed value 255 rather than the token, so the token only selects the slot.
        m_decoders[index].releaseToken(255);
    }

    /**
     * Latches frames that arrived since the last call, moves the reference from token to
     * timestamp, and returns the decoder's render time for the surface's frame. Returns -1 when
     * timestamp is 0 (after dropping token's reference), when latching fails, or when nothing new
     * arrived and the surface is older than the decoder's segment start; returns 0 for an
     * out-of-range slot. Unlike the render calls, it releases the slot lock before every return
     * that took it.
     */
    public long _updateRenderData(long threadId, int timestamp, int token) {
        ZLTUtil.log(Long.toHexString(threadId) + " updateRender: " + Integer.toHexString(timestamp) + " " + Integer.toHexString(token));
        if (timestamp == 0) {
            _onlyReleaseRef(token);
            return -1;
        }
        int index = timestamp >> 24;
        if (index >= 0 && index < m_kDecoderNum) {
            // lock
            ZLTUtil.log("zltjava updateRenderData will enter lock");
            m_locks[index].lock();
            ZLTUtil.log("zltjava updateRenderData enter lock");
            
            // update data to surface texture
            int availableCount = m_FrameAvailableCount[index] - m_FrameRenderCount[index];
            int renderCount = 0;
            ZLTUtil.log(Long.toHexString(threadId) + " updateRenderData: " + m_FrameDecodeCount[index] + " received: " + m_FrameAvailableCount[index] + " render: " + m_FrameRenderCount[index] + " timestamp: " + m_surfaceTextures[index].getTimestamp() / 1000);

            // Pending frames are reported minus latched: 5 available and 3 rendered give 2, so the
            // loop calls updateTexImage twice and leaves the render count at 5.
            if (availableCount > 0) {
                int temp[] = new int[1];
                
                // The surface must be attached to a texture name in the current context before
                // updateTexImage can latch frames, so a fresh name is generated for it.
                GLES20.glGenTextures(1, temp, 0);
                ZLTUtil.log("updateRenderData use texid: " + temp[0]);
                GLES20.glBindTexture(36197, temp[0]);

                boolean attached = false;
                try {
                    m_surfaceTextures[index].attachToGLContext(temp[0]);
                    attached = true;

                    while (availableCount > renderCount) {
                        m_surfaceTextures[index].updateTexImage();
                        renderCount = renderCount + 1;
                        m_FrameRenderCount[index] = m_FrameRenderCount[index] + 1;
                    }
                    
                    m_surfaceTextures[index].detachFromGLContext();
                } catch (Exception e) {
                    // When attach itself failed the new name was never used, so it is deleted; the
                    // lock is released before returning so the slot stays usable.
                    if (!attached) {
                        GLES20.glDeleteTextures(1, temp, 0);
                    }
                    // unlock
                    m_locks[index].unlock();
                    m_decoders[index].reportError(-105);
                    ZLTUtil.log("updateTexImage failed: " + e.getMessage());
                    return -1;
                }
            } else if ((m_surfaceTextures[index].getTimestamp() / 1000) < m_decoders[index].getSegmentStartTime()) {
                ZLTUtil.log(Long.toHexString(threadId) + " surface not updated at new segment: " + index + " " + (m_surfaceTextures[index].getTimestamp() / 1000) + " " + m_decoders[index].getSegmentStartTime());
                // unlock
                m_locks[index].unlock();
                return -1;
            }
            long timeout = m_surfaceTextures[index].getTimestamp() / 1000;
            ZLTUtil.log(Long.toHexString(threadId) + " updateRenderData timestamp: " + (m_surfaceTextures[index].getTimestamp() / 1000));
            addRefToken(timestamp);
            _onlyReleaseRef(token);
            long renderTime = m_decoders[index].getRenderTime(timeout);
            // unlock
            m_locks[index].unlock();
            ZLTUtil.log("zltjava updateRenderData unlock");
            return renderTime;
        } else
        {
            return 0;
        }
    }

    /**
     * Ignores 0, -1 and out-of-range slots the same way as the release paths.
     */
    public void addRefToken(int token) {
        if (token == 0 || token == -1)
            return;
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum)
            return;

        instance.m_decoders[index].addRef(token);
    }
    
    /**
     * Locks the slot, attaches the surface to a new texture name and copies the surface transform
     * into stm and the decoder's matrix into mOESTextureMatrix, returning the name or -1 for an
     * out-of-range slot. The lock stays held on return, even after a failure, until finishRender
     * or endRender runs on the same thread.
     */
    public int _prepareRender(long threadId, int timestamp, float[] stm, float[] mOESTextureMatrix) {
        int index = timestamp >> 24;
        if (index >= 0 && index < m_kDecoderNum) {
        	ZLTUtil.log("zltjava prepareRender " + Long.toHexString(threadId) + " " + Integer.toHexString(timestamp));
        	
            m_locks[index].lock();
            
            ZLTUtil.log("zltjava entered prepareRender lock " + Long.toHexString(threadId) + " " + Integer.toHexString(timestamp));

            int texture[] = new int[1];
            GLES20.glGenTextures(1, texture, 0);
            ZLTUtil.log("_prepareRender use texid: " + texture[0] + "timestamp: " + m_surfaceTextures[index].getTimestamp()/1000);
            GLES20.glBindTexture(36197, texture[0]);
            
            // The same four parameters that beginRender sets on its caller-supplied texture.
            GLES20.glTexParameterf(36197, 10241, 9729.0F);
            GLES20.glTexParameterf(36197, 10240, 9729.0F);
            GLES20.glTexParameteri(36197, 10242, 33071);
            GLES20.glTexParameteri(36197, 10243, 33071);

            try {
                m_surfaceTextures[index].attachToGLContext(texture[0]);
                m_surfaceTextures[index].getTransformMatrix(stm);
                System.arraycopy(m_decoders[index].getTextureMatrix(), 0, mOESTextureMatrix, 0, m_decoders[index].getTextureMatrix().length);
            } catch (java.lang.Exception e)
            {
            	ZLTUtil.log("zltjava _prepareRender exception " + e.getMessage());
            	m_decoders[index].reportError(-106);
            }

            return texture[0];
        } else {
            return -1;
        }
    }
    
    /**
     * Like prepareRender but with a caller-supplied texture name, and latches one frame when the
     * surface is behind the decoder's last decoded timestamp. Returns 0 with the slot lock held,
     * or -1 without locking for an out-of-range slot.
     */
    public int _beginRender(long threadId, int timestamp, int texture, float[] stm, float[] mOESTextureMatrix, int[] lastStamp) {
        int index = timestamp >> 24;
        if (index >= 0 && index < m_kDecoderNum) {
        	ZLTUtil.log("zltjava beginRender " + Long.toHexString(threadId) + " " + Integer.toHexString(timestamp));
        	
            m_locks[index].lock();

            ZLTUtil.log("zltjava entered beginRender lock " + Long.toHexString(threadId) + " " + Integer.toHexString(timestamp));

            GLES20.glBindTexture(36197, texture);
            GLES20.glTexParameterf(36197, 10241, 9729.0F);
            GLES20.glTexParameterf(36197, 10240, 9729.0F);
            GLES20.glTexParameteri(36197, 10242, 33071);
            GLES20.glTexParameteri(36197, 10243, 33071);

            long timeout = m_surfaceTextures[index].getTimestamp() / 1000;

            try {
                m_surfaceTextures[index].attachToGLContext(texture);

                // At most one pending frame is latched here; attach or latch failures are only
                // logged and rendering continues with the earlier timestamp.
                if (timeout < m_decoders[index].getLastDecodedTimestamp()) {
                    m_surfaceTextures[index].updateTexImage();
                    timeout = m_surfaceTextures[index].getTimestamp() / 1000;
                }
            } catch (java.lang.Exception e)
            {
            	ZLTUtil.log("zltjava attachToGLContext exception " + e.getMessage());
            	
            	e.printStackTrace();
            }
            
            
            ZLTUtil.log("beginRender use texid: " + texture + "timestamp: " + timeout);
            
            // setup x,y,z transform
            m_surfaceTextures[index].getTransformMatrix(stm);
            long renderTime = m_decoders[index].getRenderTime(timeout);
            // lastStamp needs two entries: a render time of 0x0000000500000010 gives lastStamp[0]
            // = 5 and lastStamp[1] = 16.
            lastStamp[0] = (int)(renderTime>>32);
            lastStamp[1] = (int) renderTime;

            System.arraycopy(m_decoders[index].getTextureMatrix(), 0, mOESTextureMatrix, 0, m_decoders[index].getTextureMatrix().length);
            return 0;
        }
        return -1;
    }
    
    /**
     * Releases every hold the calling thread has on the slot lock, so one call undoes both
     * prepareRender and beginRender; a detach failure is reported to the decoder but the lock is
     * still released.
     */
    public int _finishRender(long threadId, int timestamp) {
        int index = timestamp >> 24;
        if (index >= 0 && index < m_kDecoderNum) {
        	ZLTUtil.log("zltjava finishRender will unlock" + Long.toHexString(threadId) + " " + Integer.toHexString(timestamp));
        	
        	// detach
            try {
                m_surfaceTextures[index].detachFromGLContext();
            } catch (java.lang.Exception e)
            {
            	ZLTUtil.log("zltjava detachFromGLContext exception " + e.getMessage());
            	m_decoders[index].reportError(-107);
            }
        	
            // getHoldCount counts only the current thread's holds, so on a thread that never
            // locked the slot the loop runs zero times.
            int c = m_locks[index].getHoldCount();
            for (int i = 0; i < c; ++i) {
                m_locks[index].unlock();
            }

            ZLTUtil.log("zltjava finishRender unlock" + Integer.toHexString(timestamp));

            return 0;
        }
        return -1;
    }
    
    /**
     * Same as finishRender, except that a detach exception is not caught and propagates to the
     * caller before the unlock loop.
     */
    public int _endRender(long threadId, int timestamp) {
        int index = timestamp >> 24;
        if (index >= 0 && index < m_kDecoderNum) {
        	ZLTUtil.log("zltjava endRender will unlock" + Long.toHexString(threadId) + " " + Integer.toHexString(timestamp));
        	
            // detach
            m_surfaceTextures[index].detachFromGLContext();
            
            
            int c = m_locks[index].getHoldCount();
            for (int i = 0; i < c; ++i) {
                m_locks[index].unlock();
            }

            ZLTUtil.log("zltjava endRender unlock" + Integer.toHexString(timestamp));

            return 0;
        }
        return -1;
    }

    /**
     * Runs on the zlt handler thread and bumps the available counter of the slot owning the
     * surface, which updateRenderData compares with its render counter.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        ZLTUtil.log("ZLTHardwareDecodeManager::onFrameAvailable " + surfaceTexture + " timestamp: " + (surfaceTexture.getTimestamp() / 1000));
        for (int i = 0; i < m_kDecoderNum; ++i) {
            if (surfaceTexture == m_surfaceTextures[i]) {
                m_FrameAvailableCount[i] = m_FrameAvailableCount[i] + 1;
                ZLTUtil.log("ZLTHardwareDecodeManager::onFrameAvailable m_FrameAvailableCount[" + i + "]" + m_FrameAvailableCount[i]);
            }
        }
    }

    /**
     * Checks m_kInited outside the monitor so a finished init costs no locking, and again inside
     * so a notifyAll cannot slip between check and wait. An interrupt ends the wait before init
     * has run.
     */
    public static void waitUntilReady() {
        if (!m_kInited) {
            ZLTUtil.log("going to waiting");
            synchronized (ZLTHardwareDecodeManager.class) {
                if (!m_kInited) {
                    ZLTUtil.log("waiting");
                    try {
                        ZLTHardwareDecodeManager.class.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Holding the class monitor means this cannot interleave with init; returns 1 either way.
     */
    public static int initAV1Resource() {
    	synchronized (ZLTHardwareDecodeManager.class) {
    		ZLTHardwareDecodeManager instance = ZLTHardwareDecodeManager.instance;
    		
    		if (instance != null)
    		{
    			return instance._initAV1Resource();
    		} else
    		{
    			m_ToInitAV1 = true;
    		}
    	}
    	
    	return 1;
    }
    
    /**
     * Takes the absolute slot index, without the AV1 offset.
     */
    public static SurfaceTexture getSurfaceTexture(int index) {
        return instance.m_surfaceTextures[index];
    }

    /**
     * AV1 index 0 maps to slot 4, or slot 12 on the 12-slot vendor.
     */
    public static int createDecoderAV1(int index)
    {
        waitUntilReady();
        return instance._createDecoderAV1(index + m_kDecoderNumAVC);
    }
    
    public static int createDecoderAVC(int index) {
        waitUntilReady();
        return instance._createDecoderAVC(index);
    }

    /**
     * Unlike the create wrappers, the decode wrappers do not wait for init.
     */
    public static int decodeAV1(int index, byte[] input_buffer, int offset, int length, int width, int height, int fps) {
        return instance._decodeAV1(index + m_kDecoderNumAVC, input_buffer, offset, length, width, height, fps);
    }
    
    public static int decodeAVC(int index, byte[] input_buffer, int offset, int length, int width, int height, int fps, float[] m, int rotation) {
        return instance._decodeAVC(index, input_buffer, offset, length, width, height, fps, m, rotation);
    }

    /**
     * Returns 0 before init or for an index outside the AV1 range, without touching the instance.
     */
    public static int isStubDecoderFreeAV1(int codecIndex)
    {
        if (!ZLTHardwareDecodeManager.m_kInited) {
            return 0;
        } else if (codecIndex < 0 || codecIndex >= m_kDecoderNumAV1)
        {
            return 0;
        } else
        {
            return instance._isStubDecoderFree(codecIndex + m_kDecoderNumAVC);
        }
    }

    
    public static int isStubDecoderFreeAVC(int codecIndex)
    {
        if (!ZLTHardwareDecodeManager.m_kInited) {
            return 0;
        } else if (codecIndex < 0 || codecIndex >= m_kDecoderNumAVC)
        {
            return 0;
        } else
        {
            return instance._isStubDecoderFree(codecIndex);
        }
    }

    public static void notifyRenderBuffer(int token) {
    	if ("SM8250_NEATFRAME".equals(m_kVendorName))
    	{
    		instance._notifyRenderBuffer_new(token);
    	} else
    	{
    		instance._notifyRenderBuffer(token);
    	}
        
    }

    public static void releaseToken(int token) {
        instance._releaseToken(token);
    }

    public static long updateRenderData(long threadId, int timestamp, int token) {
        return instance._updateRenderData(threadId, timestamp, token);
    }
    
    public static int prepareRender(long threadId, int timestamp, float[] stm, float[] mOESTextureMatrix) {
    	return instance._prepareRender(threadId, timestamp, stm, mOESTextureMatrix);
    }
    
    public static int beginRender(long threadId, int timestamp, int texture, float[] stm, float[] mOESTextureMatrix, int[] lastStamp) {
    	return instance._beginRender(threadId, timestamp, texture, stm, mOESTextureMatrix, lastStamp);
    }
    
    public static int finishRender(long threadId, int timestamp) {
    	return instance._finishRender(threadId, timestamp);
    }
    
    public static int endRender(long threadId, int timestamp) {
        return instance._endRender(threadId, timestamp);
    }
}
