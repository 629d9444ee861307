/**
 *  Marker for placeholder nodes; these are not logged when
 *  wrapped by a ReferenceTarget.
 */

public interface Placeholder
{
}
