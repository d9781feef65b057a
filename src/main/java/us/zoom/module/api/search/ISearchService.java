package us.zoom.module.api.search;

import us.zoom.bridge.template.IZmService;

/** The search module (created per mainboard, receives module messages). */
public interface ISearchService extends IZmService {
}
