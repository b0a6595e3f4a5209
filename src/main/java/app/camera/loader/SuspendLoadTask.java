package app.camera.loader;

import a0.j_2;

import android.content.res.AssetFileDescriptor;
import android.os.Trace;
import android.util.Log;

import androidx.lifecycle.s_2;

import b0.z_2;

import app.media.e_2;

import b5.q1_2;

import d7.x_2;

import e6.a0_2;
import e6.h0_2;
import e6.p1_2;

import h0.a1_2;
import h0.c1_2;
import h0.d0_2;
import h0.k2_2;
import h0.m2_2;
import h0.u1_2;

import i5.l_2;

import j5.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k0.r_2;

import l0.i_2;

import m.c0_2;
import m.i0_2;

import m5.c_2;

import n0.h_2;

import o5.g_2;

import o6.m_2;
import o6.q_2;
import o6.u_2;

import r.i1_2;
import r.i3_2;
import r.j3;
import r.l2_2;
import r.y0_2;
import r.y2_2;

import u.k0_2;
import u.n1_2;

import v.b2_2;
import v.g0_2;

import v5.p_2;

import w5.o_2;

import y.v_2;

/**
 * One coroutine-style task class whose caseId picks which of ten bodies k runs on target. Each
 * instance runs once, so i makes a fresh copy with the same caseId and target.
 */
public final class SuspendLoadTask extends g_2 implements p_2 {
    // Selects which of the bodies below this instance runs.
    public final int caseId;
    public final Object target;

    /**
     * The two constructors differ only in argument order and set the same fields.
     */
    public SuspendLoadTask(Object target, c_2 completion, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.target = target;
    }

    public SuspendLoadTask(c_2 completion, Object target, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final c_2 i(Object value, c_2 completion) {
        // Every caseId above 8 falls into the default branch, and the copy is rebuilt with caseId
        // 9.
        switch (caseId) {
            case 0: {
                return new SuspendLoadTask((j_2) target, completion, 0);
            }
            case 1: {
                return new SuspendLoadTask((e_2) target, completion, 1);
            }
            case 2: {
                return new SuspendLoadTask((e_2) target, completion, 2);
            }
            case 3: {
                return new SuspendLoadTask((m2_2) target, completion, 3);
            }
            case 4: {
                return new SuspendLoadTask(completion, (y0_2) target, 4);
            }
            case 5: {
                return new SuspendLoadTask((i1_2) target, completion, 5);
            }
            case 6: {
                return new SuspendLoadTask(completion, (l2_2) target, 6);
            }
            case 7: {
                return new SuspendLoadTask((b2_2) target, completion, 7);
            }
            case 8: {
                return new SuspendLoadTask((o_2) target, completion, 8);
            }
            default: {
                return new SuspendLoadTask((u1_2) target, completion, 9);
            }
        }
    }

    @Override
    public final Object d(Object p1, Object p2) {
        // Cases 0 to 2 return what k produces, which is the read bytes. The other cases always
        // return unit, whatever k returns.
        switch (caseId) {
            case 0: {
                return ((SuspendLoadTask) i((a0_2) p1, (c_2) p2)).k(l_2.a);
            }
            case 1: {
                return ((SuspendLoadTask) i((a0_2) p1, (c_2) p2)).k(l_2.a);
            }
            case 2: {
                return ((SuspendLoadTask) i((a0_2) p1, (c_2) p2)).k(l_2.a);
            }
            case 3: {
                SuspendLoadTask task = (SuspendLoadTask) i((a0_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
            case 4: {
                SuspendLoadTask task = (SuspendLoadTask) i((a0_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
            case 5: {
                SuspendLoadTask task = (SuspendLoadTask) i((a0_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
            case 6: {
                SuspendLoadTask task = (SuspendLoadTask) i((a0_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
            case 7: {
                SuspendLoadTask task = (SuspendLoadTask) i((a0_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
            case 8: {
                // This body takes l_2 as its first argument where the others take a0_2.
                SuspendLoadTask task = (SuspendLoadTask) i((l_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
            default: {
                SuspendLoadTask task = (SuspendLoadTask) i((a0_2) p1, (c_2) p2);
                l_2 unit = l_2.a;
                task.k(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object k(Object result) {
        try {
            switch (caseId) {
                case 0: {
                    r_2.z(result);
                    byte[] assetBytes = new byte[0];
                    d7.p_2 source = null;
                    try {
                        // Reads the whole asset into memory. A missing file or a read error leaves
                        // the empty array, so callers cannot tell failure from an empty asset.
                        FileInputStream assetInputStream =
                                ((AssetFileDescriptor) ((j_2) target).m_3).createInputStream();
                        d7.l_2 asSource = new d7.l_2(assetInputStream, new x_2());
                        source = new d7.p_2(asSource);
                        assetBytes = source.w();
                    } catch (FileNotFoundException noFile) {
                    } catch (IOException ioError) {
                    } finally {
                        // The source is null when opening fails, so it is closed only if it was
                        // created.
                        if (source != null) {
                            source.close();
                        }
                    }
                    return assetBytes;
                }
                case 1: {
                    r_2.z(result);
                    byte[] copiedBytes = new byte[0];
                    d7.p_2 source = null;
                    try {
                        // Same contract as case 0 but reads from a File: an empty array on a
                        // missing file or an I/O error.
                        d7.l_2 sourceStream =
                                i_2.K((File) ((e_2) target).l);
                        source = new d7.p_2(sourceStream);
                        copiedBytes = source.w();
                    } catch (FileNotFoundException noFile) {
                    } catch (IOException ioError) {
                    } finally {
                        if (source != null) {
                            source.close();
                        }
                    }
                    return copiedBytes;
                }
                case 2: {
                    r_2.z(result);
                    q_2 client = new q_2();
                    o6.r_2 httpClient = new o6.r_2(client);
                    z_2 requestBuilder = new z_2(11);
                    String rawUrl = (String) ((e_2) target).l;
                    // WebSocket schemes are mapped to their HTTP equivalents.
                    String guardedUrl;
                    if (b6.o_2.F(rawUrl, "ws:", true)) {
                        guardedUrl = "http:" + rawUrl.substring(3);
                    } else if (b6.o_2.F(rawUrl, "wss:", true)) {
                        guardedUrl = "https:" + rawUrl.substring(4);
                    } else {
                        guardedUrl = rawUrl;
                    }
                    m_2 urlBuilder = new m_2();
                    urlBuilder.c(null, guardedUrl);
                    requestBuilder.k = urlBuilder.a();
                    requestBuilder.s("GET");
                    b1.m_2 request = new b1.m_2(requestBuilder);
                    byte[] responseBytes;
                    try {
                        s6.o_2 call = new s6.o_2(httpClient, request);
                        u_2 response = call.b();
                        // A response that is not successful, or has no body, yields an empty array
                        // rather than an error.
                        responseBytes = (response.y && response.p != null)
                                ? response.p.b()
                                : new byte[0];
                    } catch (IOException ioError) {
                        // Only IOException is caught here. Any other throwable reaches the outer
                        // sneakyThrow.
                        Log.w("Fluwx", "reading file from " + rawUrl + " failed");
                        responseBytes = new byte[0];
                    }
                    return responseBytes;
                }
                case 3: {
                    r_2.z(result);
                    m2_2 sessionConfig = (m2_2) target;
                    // Both the config and its listener may be null. Either one being null makes
                    // this a no-op.
                    if (sessionConfig != null) {
                        k2_2 listener = sessionConfig.f;
                        if (listener != null) {
                            listener.a(sessionConfig);
                        }
                    }
                    return l_2.a;
                }
                case 4: {
                    r_2.z(result);
                    y2_2 handle = ((y0_2) target).c;
                    if (handle != null) {
                        handle.close();
                    }
                    return l_2.a;
                }
                case 5: {
                    r_2.z(result);
                    h_2 flash = ((i1_2) target).h;
                    if (flash != null) {
                        flash.b();
                    }
                    if (z6.g_2.t("CXCP")) {
                        Log.d("CXCP", "screenFlashPostCapture: ScreenFlash.clear() invoked");
                    }
                    return l_2.a;
                }
                case 6: {
                    r_2.z(result);
                    // A camera that was closed before starting is left untouched and no graph is
                    // started.
                    if (((l2_2) target).h.b()) {
                        if (z6.g_2.t("CXCP")) {
                            Log.d("CXCP",
                                    "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
                        }
                    } else {
                        y.b cameraGraph = ((l2_2) target).a.a();
                        q.h_2 graphHolder = ((l2_2) target).a;
                        graphHolder.c.b = graphHolder.a();
                        m.m_2 graphState = graphHolder.b;
                        y.b newConfig = graphHolder.a();
                        Object lock = graphState.a;
                        synchronized (lock) {
                            if (z6.g_2.t("CXCP")) {
                                Log.d("CXCP", "Camera graph updated from " + graphState.d + " to " + newConfig);
                            }
                            d0_2 oldState = graphState.e;
                            // A graph that is not already CLOSED is walked through CLOSING and
                            // then CLOSED, so observers see both transitions. This happens before
                            // the new config replaces the old one.
                            if (oldState != d0_2.CLOSED) {
                                graphState.c(d0_2.CLOSING, null);
                                graphState.c(d0_2.CLOSED, null);
                            }
                            graphState.d = newConfig;
                            graphState.e = d0_2.CLOSED;
                        }
                        // This check comes before beginSection, so returning null here leaves no
                        // trace section open.
                        if (cameraGraph.x.b()) {
                            s_2.i("Cannot start ", cameraGraph, " after calling close()");
                            return null;
                        }
                        Trace.beginSection(cameraGraph + "#start");
                        Log.i("CXCP", "Starting " + cameraGraph);
                        v_2 graphConfig = cameraGraph.k;
                        Log.d("CXCP", graphConfig + " onGraphStarting");
                        // Listeners are told about the k0_2.c state only after graphConfig.e has
                        // been set to it.
                        graphConfig.e.h(k0_2.c);
                        Iterator<c0_2> listeners =
                                ((List<c0_2>) graphConfig.d).iterator();
                        while (listeners.hasNext()) {
                            c0_2 stateListener = listeners.next();
                            stateListener.a.b(stateListener.a(), k0_2.c);
                        }
                        g0_2 exec = cameraGraph.n;
                        Object execLock = exec.q;
                        // exec.f runs under exec.q so it does not interleave with other users of
                        // that lock.
                        synchronized (execLock) {
                            exec.f();
                        }
                        Trace.endSection();
                        Map surfaces =
                                (Map) ((l2_2) target).a.f.getValue();
                        l2_2 useCaseCamera = (l2_2) target;
                        i0_2 useCaseState =
                                (i0_2) useCaseCamera.j.getValue();
                        m2_2 sessionConfig = ((h0.l2_2) useCaseState.e.getValue()).c()
                                ? (m2_2) useCaseState.f.getValue()
                                : null;
                        // A session config is only looked up when the session state reports c() as
                        // true.
                        if (sessionConfig != null) {
                            List<c1_2> deferred =
                                    Collections.unmodifiableList(
                                            sessionConfig.g.a);
                            Iterable<c1_2> useCases = sessionConfig.b();
                            // First use case that is not in the deferred list.
                            c1_2 firstImmediate = null;
                            for (c1_2 useCase : useCases) {
                                if (!deferred.contains(useCase)) {
                                    firstImmediate = useCase;
                                    break;
                                }
                            }
                            if (firstImmediate != null) {
                                n1_2 trackedSurface =
                                        (n1_2) k_2.W(useCaseCamera.a.b(a.a_2.A(firstImmediate)));
                            }
                        }
                        if (z6.g_2.t("CXCP")) {
                            Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");
                        }
                        h0.l2_2 sessionState2 = (h0.l2_2)
                                ((i0_2) useCaseCamera.j.getValue()).e.getValue();
                        if (sessionState2.c()) {
                            j3 surfaceManager =
                                    (j3) useCaseCamera.i.getValue();
                            i0_2 sessionState = (i0_2) useCaseCamera.j.getValue();
                            p1_2 setupJob;
                            // Every check and the assignment to surfaceManager.f happen under
                            // surfaceManager.e. This lets setup succeed at most once and never
                            // after a stop.
                            synchronized (surfaceManager.e) {
                                if (surfaceManager.f != null) {
                                    throw new IllegalStateException("Surfaces should only be set up once!");
                                }
                                if (surfaceManager.i != null) {
                                    throw new IllegalStateException("Surfaces being setup after stopped!");
                                }
                                if (surfaceManager.h != null) {
                                    throw new IllegalStateException("Check failed.");
                                }
                                List deferrableSurfaces = (List) sessionState.g.getValue();
                                setup: {
                                    try {
                                        // Surface use counts are raised first. If any surface is
                                        // already closed, a1_2 aborts the whole setup.
                                        x.h_2.o(deferrableSurfaces);
                                    } catch (a1_2 surfaceClosed) {
                                        if (z6.g_2.z()) {
                                            Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
                                        }
                                        e6.d0_2.r(surfaceManager.a.a, null, null,
                                                new b2.q_2(sessionState, surfaceClosed, null, 9), 3);
                                        // On failure the job is an already-finished FALSE, and
                                        // surfaceManager.f stays null. A later call can therefore
                                        // pass the once-only check again.
                                        setupJob = e6.d0_2.a(Boolean.FALSE);
                                        // Skips the launch so the failure job is not overwritten.
                                        break setup;
                                    }
                                    h0_2 setupDeferred = e6.d0_2.c(surfaceManager.a.a, null,
                                            new i3_2(sessionState, surfaceManager, deferrableSurfaces, surfaces,
                                                    cameraGraph, null), 3);
                                    setupJob = setupDeferred;
                                    // This handler is attached only to the real setup job, not to
                                    // the failure result.
                                    setupJob.F(new q1_2(9, deferrableSurfaces));
                                    surfaceManager.f = setupDeferred;
                                }
                            }
                            // This runs outside the lock and is attached on both the success and
                            // failure paths.
                            setupJob.F(r.k2_2.g);
                        } else if (z6.g_2.u()) {
                            Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
                        }
                    }
                    return l_2.a;
                }
                case 7: {
                    r_2.z(result);
                    ((b2_2) target).m(true);
                    return l_2.a;
                }
                case 8: {
                    r_2.z(result);
                    ((o_2) target).g = null;
                    return l_2.a;
                }
                default: {
                    r_2.z(result);
                    ((g1.a_2) ((u1_2) target).n).h();
                    return l_2.a;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from the bodies, including any thrown by close in a finally
            // block, propagate unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
