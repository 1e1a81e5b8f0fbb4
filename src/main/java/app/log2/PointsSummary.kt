package app.log2

import app.log.LogRecord

/**
 * The record of one log call. LogTag hands records out from a shared pool and Logger recycles each
 * one once it is printed; a target that keeps a record for later keeps its [getCaller] copy.
 */
class PointsSummary : LogRecord {
    private var fileName: String? = null
    private var methodName: String? = null
    var id: Int = 0
        private set
    private var serverTime: Long? = null
    private var localTime: Long = 0L
    private var recordLevel: Int = 0
    private var shortTag: String? = null
    private var recordTag: String? = null
    private var process: String? = null
    private var thread: String? = null
    private var explicit: Boolean = false

    fun set(
        fileName: String?, methodName: String?, id: Int, serverTime: Long?, localTime: Long, level: Int,
        shortTag: String?, tag: String?, process: String?, thread: String?, explicit: Boolean,
    ): PointsSummary {
        this.fileName = fileName
        this.methodName = methodName
        this.id = id
        this.serverTime = serverTime
        this.localTime = localTime
        this.recordLevel = level
        this.shortTag = shortTag
        this.recordTag = tag
        this.process = process
        this.thread = thread
        this.explicit = explicit
        return this
    }

    fun obtain(): PointsSummary = this

    fun recycle() = LogTag.FACTORY.recycle(this)

    override fun getVersion(): String? = fileName

    override fun getTag(): String? = methodName

    override fun getTimestamp(): Long = localTime

    override fun getDuration(): Long? = serverTime

    override fun getPid(): Int = id

    override fun getTid(): Int = id

    override fun getHostName(): String? = shortTag

    override fun getMessageText(): String? = recordTag

    override fun getMessage(): String? = process

    override fun getThreadName(): String? = thread

    override fun getLevel(): Int = recordLevel

    override fun getCaller(): LogRecord = PointsSummary().set(
        fileName, methodName, id, serverTime, localTime, recordLevel, shortTag, recordTag, process, thread, explicit,
    )

    override fun compareTo(other: LogRecord): Int = id.compareTo(other.pid)
}
