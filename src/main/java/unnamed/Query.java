/*
 * Holds a database path and query state and turns value-listener calls into event registrations.
 * Every add or remove first updates the shared RegistrationTracker at once, then schedules a
 * runnable on the repo, so repo-side changes happen later, in the order they were scheduled. Each
 * registration gets a new QuerySpec built from the path and the fixed default state.
 */
package unnamed;

import com.google.firebase.database.ValueEventListener;

public class Query {
    protected final Path path;
    protected final Repo repo;
    /**
     * Set to false in the constructor and never changed.
     */
    private final boolean keepSynced;
    private QueryParams state;

    protected Query(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
        this.state = QueryParams.DEFAULT;
        this.keepSynced = false;
    }

    /**
     * The tracker is updated right away, while the repo change runs later on its own schedule.
     */
    private final void removeEventRegistration(EventRegistration eventRegistration) {
        RegistrationTracker.getInstance().unregister(eventRegistration);
        this.repo.schedule(new RemoveRegistrationRunnable(this, eventRegistration));
    }

    private final void addEventRegistration(EventRegistration eventRegistration) {
        RegistrationTracker.getInstance().register(eventRegistration);
        this.repo.schedule(new AddRegistrationRunnable(this, eventRegistration));
    }

    public ValueEventListener addListener(final ValueEventListener listener) {
        addEventRegistration(new ValueEventRegistration(this.repo, listener, getSpec()));
        // The listener is returned so the caller can keep it for removeEventListener.
        return listener;
    }

    /**
     * The registration holds the wrapper, not the caller's listener, so removing with the original
     * listener builds a registration around a different object.
     */
    public void addOneShotListener(final ValueEventListener listener) {
        // The wrapper gets this query as well as the caller's listener.
        addEventRegistration(new ValueEventRegistration(this.repo, new OneShotValueListener(this, listener), getSpec()));
    }

    /**
     * Removal builds a new registration from the same listener and spec, so matching depends on
     * registration equality, not identity.
     */
    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        // The state is never changed after construction, so the spec always uses the default query
        // params.
        removeEventRegistration(new ValueEventRegistration(this.repo, listener, getSpec()));
    }

    public final Path getPath() {
        return this.path;
    }

    public final QuerySpec getSpec() {
        // A new QuerySpec is built on every call.
        return new QuerySpec(this.path, this.state);
    }
}
