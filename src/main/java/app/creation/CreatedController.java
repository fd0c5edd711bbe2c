package app.creation;

/**
 * What ControllerFactory.createController returns; callers call no member of it.
 */
public interface CreatedController {
}
