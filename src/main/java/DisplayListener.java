/**
 * Marks a class whose state is shown in one of the program's displays (reports, pattern dialogs,
 * rule and hand views). It declares no members of its own.
 */
public interface DisplayListener {
}
