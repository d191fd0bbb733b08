/*
 * Tracks one pending viewer setup and completes it once: finish detaches the document's handlers,
 * then either builds a Viewer from it or closes it and schedules a delayed ViewerTask, and reports
 * the Viewer or null to the listener.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ViewerSession {
    public final ConnectionTarget context;
    public final double initialZoom;
    public final double zoom;
    public final Function1 listener;
    public final TypedHolder scheduler;
    public ViewerDocument document;
    public boolean finished;

    public ViewerSession(ConnectionTarget context, double initialZoom, double zoom, Function1 listener) {
        this.context = context;
        this.initialZoom = initialZoom;
        this.zoom = zoom;
        this.listener = listener;
        this.scheduler = new TypedHolder("farwink-viewer");
    }

    public final void finish(boolean success) {
        // Repeat calls return here, so the listener fires at most once.
        if (finished) {
            return;
        }
        finished = true;
        ViewerDocument session = document;
        // The field is cleared first, so the document passes to the new Viewer or is closed below,
        // and the session no longer refers to it.
        document = null;
        if (session != null) {
            session.setPosHandler(null);
        }
        if (session != null) {
            session.setSizeHandler(null);
        }
        Viewer viewer = null;
        TypedHolder scheduler = this.scheduler;
        if (success && session != null) {
            viewer = new Viewer(context, session, scheduler, zoom);
        } else {
            if (session != null) {
                session.close();
            }
            scheduler.scheduleDelayed(1.0, new ViewerTask(this, (byte) 2));
        }
        listener.invoke(viewer);
    }
}
