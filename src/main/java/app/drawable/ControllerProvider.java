/*
 * Declares one accessor that returns a Controller.
 */
package app.drawable;

import app.controller.Controller;

public interface ControllerProvider {
  Controller getController();
}
