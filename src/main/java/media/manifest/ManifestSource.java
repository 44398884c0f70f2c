/*
 * Two-method contract returning O_2: one with no input, one from a Manifest and a PrepareRequest.
 */
package media.manifest;

import L1.O_2;

public interface ManifestSource {
    O_2 getInitialState();

    O_2 prepare(Manifest manifest, PrepareRequest prepareRequest);
}
