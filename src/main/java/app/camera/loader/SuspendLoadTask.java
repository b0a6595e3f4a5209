/*
 * Runs one of ten single-shot coroutine bodies against target, chosen by caseId. Cases 0 to 2 read
 * bytes from j_2's input stream, from a File, or from an HTTP GET, and return an empty array on a
 * missing file or I/O failure. Cases 3 to 9 only have side effects. Case 6 is the longest: it
 * resets m_2 state under a lock, starts cameraGraph and launches surface setup on surfaceManager.
 * invoke calls create for a fresh copy and then runs invokeSuspend with Unit. No body calls a
 * suspending function, so each finishes in that single invokeSuspend call.
 */
package app.camera.loader;

import a0.j_2;

import android.os.Trace;
import android.util.Log;

import androidx.lifecycle.s_2;

import app.media.PlayerAdapter;

import b5.q1_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import h0.a1_2;
import h0.c1_2;
import h0.d0_2;
import h0.k2_2;
import h0.m2_2;
import h0.u1_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import m.c0_2;
import m.i0_2;

import n0.h_2;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import r.i1_2;
import r.i3_2;
import r.j3;
import r.l2_2;
import r.y0_2;
import r.y2_2;

import u.k0_2;

import v.b2_2;
import v.g0_2;

import w5.o_2;

import y.v_2;

/**
 * One coroutine-style task class whose caseId picks which of ten bodies invokeSuspend runs on target.
 * Each instance runs once, so create makes a fresh copy with the same caseId and target.
 */
public final class SuspendLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the bodies below this instance runs.
    public final int caseId;
    /**
     * The object each body reads or acts on. create casts it to the type its caseId expects, so a
     * mismatched pair fails there with ClassCastException.
     */
    public final Object target;

    /**
     * The value 2 passed to super records an arity of two, matching Function2. completion is the
     * continuation that is later resumed with the body's result.
     */
    public SuspendLoadTask(Object target, Continuation completion, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Works the same as the other constructor with the first two parameters swapped. Cases 4 and 6
     * are built through this order.
     */
    public SuspendLoadTask(Continuation completion, Object target, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Returns a new instance rather than this, so the same task can run again, and value is
     * ignored. Any caseId outside 0 to 8 falls to default and becomes 9. For example, caseId 12
     * yields a copy with caseId 9, which then casts target to u1_2.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (caseId) {
            case 0: {
                return new SuspendLoadTask((j_2) target, completion, 0);
            }
            case 1: {
                return new SuspendLoadTask((PlayerAdapter) target, completion, 1);
            }
            case 2: {
                return new SuspendLoadTask((PlayerAdapter) target, completion, 2);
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

    /**
     * The cast of value means a caller must pass a CoroutineScope, or Unit for case 8. Anything
     * else fails with ClassCastException before the body runs.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        // Cases 0 to 2 return what invokeSuspend produces, which is the read bytes. The other cases
        // always return unit, whatever invokeSuspend returns.
        switch (caseId) {
            case 0: {
                return ((SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                SuspendLoadTask task = (SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                SuspendLoadTask task = (SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                SuspendLoadTask task = (SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                SuspendLoadTask task = (SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                SuspendLoadTask task = (SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                // This body takes Unit as its first argument where the others take CoroutineScope.
                SuspendLoadTask task = (SuspendLoadTask) create((Unit) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                SuspendLoadTask task = (SuspendLoadTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Each body first calls throwOnFailure, which rethrows the exception held by result when
     * result is a failed Result. The outer catch passes every throwable, checked or not, out
     * through sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (caseId) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    // The array starts empty, so a missing asset or a read error yields a
                    // zero-length array instead of an exception.
                    byte[] assetBytes = new byte[0];
                    // source is declared outside the try so that finally can close it. It stays
                    // null if opening fails, and then close is skipped.
                    BufferedSource source = null;
                    try {
                        FileInputStream assetInputStream =
                                ((j_2) target).m_3.createInputStream();
                        Source asSource = Okio.source(assetInputStream);
                        source = Okio.buffer(asSource);
                        assetBytes = source.readByteArray();
                    } catch (FileNotFoundException noFile) {
                    } catch (IOException ioError) {
                    } finally {
                        // If close throws IOException here, it is not caught by the inner handlers
                        // and leaves through the outer catch.
                        if (source != null) {
                            source.close();
                        }
                    }
                    return assetBytes;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    byte[] copiedBytes = new byte[0];
                    BufferedSource source = null;
                    try {
                        // payload must hold a File in this case, while case 2 casts the same field
                        // to String. The caseId chosen must therefore match what payload holds.
                        Source sourceStream =
                                Okio.source((File) ((PlayerAdapter) target).payload);
                        source = Okio.buffer(sourceStream);
                        copiedBytes = source.readByteArray();
                    } catch (FileNotFoundException noFile) {
                    } catch (IOException ioError) {
                    } finally {
                        if (source != null) {
                            source.close();
                        }
                    }
                    // An empty array here cannot be told apart from an empty file.
                    return copiedBytes;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    // A new client with default settings is built on every run.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    OkHttpClient httpClient = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    String rawUrl = (String) ((PlayerAdapter) target).payload;
                    // WebSocket schemes are mapped to their HTTP equivalents.
                    String guardedUrl;
                    if (StringsKt.startsWith(rawUrl, "ws:", true)) {
                        guardedUrl = "http:" + rawUrl.substring(3);
                    } else if (StringsKt.startsWith(rawUrl, "wss:", true)) {
                        guardedUrl = "https:" + rawUrl.substring(4);
                    } else {
                        guardedUrl = rawUrl;
                    }
                    // HttpUrl.get throws IllegalArgumentException for a malformed URL. That
                    // exception is not caught below and leaves through the outer catch.
                    requestBuilder.url(HttpUrl.get(guardedUrl));
                    requestBuilder.method("GET", null);
                    Request request = requestBuilder.build();
                    byte[] responseBytes;
                    try {
                        Call call = httpClient.newCall(request);
                        // execute blocks the calling thread until the response arrives.
                        Response response = call.execute();
                        // A non-2xx status or a null body gives an empty array. Otherwise bytes()
                        // reads the whole body into memory.
                        responseBytes = (response.isSuccessful() && response.body() != null)
                                ? response.body().bytes()
                                : new byte[0];
                        response.close();
                    } catch (IOException ioError) {
                        // The log shows rawUrl as given, before the scheme is mapped.
                        Log.w("Fluwx", "reading file from " + rawUrl + " failed");
                        responseBytes = new byte[0];
                    }
                    return responseBytes;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    m2_2 sessionConfig = (m2_2) target;
                    // A null target or a null f makes this body do nothing apart from returning
                    // unit.
                    if (sessionConfig != null) {
                        k2_2 listener = sessionConfig.f;
                        if (listener != null) {
                            listener.a(sessionConfig);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    y2_2 handle = ((y0_2) target).c;
                    // c is not cleared here, so a second run calls close on the same handle again.
                    if (handle != null) {
                        handle.close();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    h_2 flash = ((i1_2) target).h;
                    if (flash != null) {
                        flash.b();
                    }
                    // The debug line is written whether or not h was null.
                    if (z6.g_2.t("CXCP")) {
                        Log.d("CXCP", "screenFlashPostCapture: ScreenFlash.clear() invoked");
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    // When h.b() is true, none of the setup below runs and the body returns unit.
                    if (((l2_2) target).h.b()) {
                        if (z6.g_2.t("CXCP")) {
                            Log.d("CXCP",
                                    "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
                        }
                    } else {
                        // cameraGraph is the object started below. newConfig is a separate call to
                        // a() that is stored into graphState.
                        y.b cameraGraph = ((l2_2) target).a.a();
                        q.h_2 graphHolder = ((l2_2) target).a;
                        graphHolder.c.b = graphHolder.a();
                        m.m_2 graphState = graphHolder.b;
                        y.b newConfig = graphHolder.a();
                        Object lock = graphState.a;
                        // Holding graphState.a while d and e are replaced means other holders of
                        // that lock never see the new d paired with the old e.
                        synchronized (lock) {
                            if (z6.g_2.t("CXCP")) {
                                Log.d("CXCP", "Camera graph updated from " + graphState.d + " to " + newConfig);
                            }
                            d0_2 oldState = graphState.e;
                            // A state other than CLOSED is stepped through CLOSING and then CLOSED
                            // by c, so anything reacting to c sees both steps in order. An already
                            // CLOSED state gets no calls.
                            if (oldState != d0_2.CLOSED) {
                                graphState.c(d0_2.CLOSING, null);
                                graphState.c(d0_2.CLOSED, null);
                            }
                            graphState.d = newConfig;
                            graphState.e = d0_2.CLOSED;
                        }
                        // On this path the body returns null instead of unit, after s_2.i gets the
                        // message parts. invoke discards the value either way.
                        if (cameraGraph.x.b()) {
                            s_2.i("Cannot start ", cameraGraph, " after calling close()");
                            return null;
                        }
                        // The section is named by the graph's toString plus "#start". It is closed
                        // by Trace.endSection below on the same thread.
                        Trace.beginSection(cameraGraph + "#start");
                        Log.i("CXCP", "Starting " + cameraGraph);
                        v_2 graphConfig = cameraGraph.k;
                        Log.d("CXCP", graphConfig + " onGraphStarting");
                        // e.h receives k0_2.c before any listener in d is notified with the same
                        // value.
                        graphConfig.e.h(k0_2.c);
                        Iterator<c0_2> listeners =
                                graphConfig.d.iterator();
                        while (listeners.hasNext()) {
                            c0_2 stateListener = listeners.next();
                            stateListener.a.b(stateListener.a(), k0_2.c);
                        }
                        g0_2 executor = cameraGraph.n;
                        Object executorLock = executor.q;
                        // executor.f runs under executor.q so it does not interleave with other
                        // users of that lock.
                        synchronized (executorLock) {
                            executor.f();
                        }
                        Trace.endSection();
                        // surfaces is read after the graph has started and is passed unchanged to
                        // the i3_2 setup task.
                        Map surfaces =
                                (Map) ((l2_2) target).a.f.getValue();
                        l2_2 useCaseCamera = (l2_2) target;
                        i0_2 useCaseState =
                                useCaseCamera.j.getValue();
                        // sessionConfig is taken only when e's value reports c() as true.
                        // Otherwise it is null and the lookup below is skipped.
                        m2_2 sessionConfig = useCaseState.e.getValue().c()
                                ? useCaseState.f.getValue()
                                : null;
                        if (sessionConfig != null) {
                            List<c1_2> deferred =
                                    Collections.unmodifiableList(
                                            sessionConfig.g.a);
                            Iterable<c1_2> useCases = sessionConfig.b();
                            // First use case that is not in the deferred list.
                            c1_2 firstImmediate = null;
                            // If every use case is deferred or the iterable is empty,
                            // firstImmediate stays null and no lookup is made.
                            for (c1_2 useCase : useCases) {
                                if (!deferred.contains(useCase)) {
                                    firstImmediate = useCase;
                                    break;
                                }
                            }
                            if (firstImmediate != null) {
                                // CollectionsKt.first throws NoSuchElementException when the
                                // collection returned by a.b is empty, and that exception leaves
                                // through the outer catch.
                                CollectionsKt.first(useCaseCamera.a.b(a.a_2.A(firstImmediate)));
                            }
                        }
                        if (z6.g_2.t("CXCP")) {
                            Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");
                        }
                        h0.l2_2 sessionValidity =
                                useCaseCamera.j.getValue().e.getValue();
                        // The same e value decides setup. When c() is false, no surfaces are set
                        // up and only an error line may be logged.
                        if (sessionValidity.c()) {
                            j3 surfaceManager =
                                    useCaseCamera.i.getValue();
                            i0_2 sessionState = useCaseCamera.j.getValue();
                            Job setupJob;
                            // Each check under surfaceManager.e throws IllegalStateException. f
                            // set means setup already ran, i set means it was stopped (as the
                            // messages say), and h set fails the last check. The exception leaves
                            // through the outer catch.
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
                                        // If a1_2 is thrown, the catch launches a b2.q_2 task with
                                        // the error and takes an already-completed deferred
                                        // holding false. That skips async, so f stays null and a
                                        // later run can pass the checks again.
                                        x.h_2.o(deferrableSurfaces);
                                    } catch (a1_2 surfaceClosed) {
                                        if (z6.g_2.z()) {
                                            Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
                                        }
                                        BuildersKt.launch(surfaceManager.a.a, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                new b2.q_2(sessionState, surfaceClosed, null, 9));
                                        setupJob = CompletableDeferredKt.CompletableDeferred(Boolean.FALSE);
                                        break setup;
                                    }
                                    // async runs i3_2 on surfaceManager.a.a. Its completion runs
                                    // q1_2 on the surface list, and storing it in f makes any
                                    // second attempt hit the first check.
                                    Deferred setupDeferred = BuildersKt.async(surfaceManager.a.a, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new i3_2(sessionState, surfaceManager, deferrableSurfaces, surfaces,
                                                    cameraGraph, null));
                                    setupJob = setupDeferred;
                                    setupJob.invokeOnCompletion(new q1_2(9, deferrableSurfaces));
                                    surfaceManager.f = setupDeferred;
                                }
                            }
                            // r.k2_2.g is attached outside the lock to whichever job was chosen:
                            // the false placeholder or the setup deferred.
                            setupJob.invokeOnCompletion(r.k2_2.g);
                        } else if (z6.g_2.u()) {
                            Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    ((b2_2) target).m(true);
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultKt.throwOnFailure(result);
                    ((o_2) target).g = null;
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    ((g1.a_2) ((u1_2) target).n).h();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as IOException from close, reach the caller as they are,
            // without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the method never returns. Its return type only
        // lets callers write throw sneakyThrow(...) so the compiler treats the branch as ended.
        throw (T) thrown;
    }
}
