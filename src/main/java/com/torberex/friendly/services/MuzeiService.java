/*
 * Declares an artwork source that adds nothing to its base class's behavior.
 */
package com.torberex.friendly.services;

import app.support.ArtworkSourceBase;

public class MuzeiService extends ArtworkSourceBase
{
}
