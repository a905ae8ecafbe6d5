/*
 * Lists fragment lifecycle stages in order, from attach to detach.
 */
package unnamed;

public enum  FragmentEvent {

    ATTACH,

    CREATE,

    CREATE_VIEW,

    START,

    RESUME,

    PAUSE,

    STOP,

    DESTROY_VIEW,

    DESTROY,

    DETACH
}
