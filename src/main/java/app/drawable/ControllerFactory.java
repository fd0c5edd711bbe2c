/*
 * Declares a factory that turns any data object into a CreatedController.
 */
package app.drawable;

import app.creation.CreatedController;

public interface ControllerFactory {
  CreatedController createController(Object data);
}
