/*
 * A response with only the inherited status field, for calls without a payload.
 */
package unnamed

class EmptyStatusResponse : BaseResponse()
