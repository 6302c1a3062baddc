/*
 * Declares a widget that adds nothing to its base class's behavior.
 */
package com.torberex.friendly.services;

import app.support.AppWidgetBase;

public class ClockWidget extends AppWidgetBase
{
}
